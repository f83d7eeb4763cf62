/*
 * Builds the compiled schema type system once, when the class is initialized, by reflectively
 * constructing the XMLBeans implementation class and passing this holder class to its constructor.
 * The implementation class is resolved through the holder's own class loader. Class references are
 * cached in two static fields that are filled on first use. classForName turns lookup failures
 * into unchecked throwables, and loadTypeSystem wraps its failures in RuntimeExceptions that point
 * to a classpath or version problem.
 */
package schemaorg_apache_xmlbeans.system.s646E5402F8341AAB896B910A0575FC0F;

public class TypeSystemHolder {
    /**
     * Runs during static initialization, so any RuntimeException from loadTypeSystem surfaces as
     * an ExceptionInInitializerError.
     */
    public static final org.apache.xmlbeans.SchemaTypeSystem typeSystem = loadTypeSystem();
    
    private TypeSystemHolder () { }
    
    private static final org.apache.xmlbeans.SchemaTypeSystem loadTypeSystem() {
        try
        {
            // Passing true initializes the implementation class, which is looked up through the
            // loader that loaded this holder.
            Class stsiClass = Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true,
                (holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.s646E5402F8341AAB896B910A0575FC0F.TypeSystemHolder")) : holderClass).getClassLoader());
            // Selects the public constructor that takes a single Class argument.
            java.lang.reflect.Constructor ctor = stsiClass.getConstructor(classClass == null ? (classClass = classForName("java.lang.Class")) : classClass);
            return (org.apache.xmlbeans.SchemaTypeSystem) ctor.newInstance(holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.s646E5402F8341AAB896B910A0575FC0F.TypeSystemHolder")) : holderClass);
        }
        catch (ClassNotFoundException e)
        {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch (Exception e)
        {
            // Reached for any other reflective failure, such as a missing constructor, denied
            // access or an exception thrown inside the constructor.
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }
    
    static Class classForName(String typename) {
        try {
            try {
                return Class.forName(typename);
            } catch (ClassNotFoundException e) {
                // Converted to an Error so it is unchecked; the outer catch then rethrows it
                // unchanged.
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    static private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }

    /**
     * Null until first needed, because static initialization of typeSystem runs first; the
     * ternaries in loadTypeSystem fill them on demand.
     */
    static Class holderClass;
    static Class classClass;
}
