/*
 * Tests the compiled type system holder: its static type system must carry the package name and
 * tell valid from invalid documents, and loading the holder in isolated loaders must fail its
 * static initializer with a message showing whether the schema data or the runtime is missing.
 */
package schemaorg_apache_xmlbeans.system.s646E5402F8341AAB896B910A0575FC0F;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import org.apache.logging.log4j.LogManager;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.junit.Test;

public class TypeSystemHolderTest {
    @Test
    public void validatesDocumentsOfTheCompiledSchema() throws Exception {
        SchemaTypeSystem typeSystem = TypeSystemHolder.typeSystem;
        assertEquals(TypeSystemHolder.class.getPackage().getName(), typeSystem.getName());
        assertTrue(typeSystem.parse("<items xmlns='urn:items'><item>1</item><item>2</item></items>", null, null).validate());
        // Same root, but non-numeric item text must fail validation.
        assertFalse(typeSystem.parse("<items xmlns='urn:items'><item>one</item></items>", null, null).validate());
    }

    @Test
    public void reportsMissingSchemaAndMissingRuntime() throws IOException {
        // With the XMLBeans and Log4j jars only the holder's schema files are absent; with no jars
        // the runtime class itself cannot be found.
        assertLoadFails("Could not instantiate SchemaTypeSystemImpl", jarOf(SchemaTypeSystem.class), jarOf(LogManager.class));
        assertLoadFails("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl");
    }

    private static URL jarOf(Class<?> type) {
        return type.getProtectionDomain().getCodeSource().getLocation();
    }

    // Loads the holder afresh, without its .xsb files, in a loader that sees only the given jars.
    private static void assertLoadFails(String message, URL... jars) throws IOException {
        String holder = TypeSystemHolder.class.getName();
        byte[] bytes = TypeSystemHolder.class.getResourceAsStream("TypeSystemHolder.class").readAllBytes();
        // A null parent hides the test classpath, so only these jars and bootstrap classes are
        // visible.
        ClassLoader loader = new URLClassLoader(jars, null) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                return name.equals(holder) ? defineClass(name, bytes, 0, bytes.length) : super.findClass(name);
            }
        };
        // Initializing the class runs its static block, whose failure arrives wrapped in this
        // error.
        Throwable error = assertThrows(ExceptionInInitializerError.class, () -> Class.forName(holder, true, loader));
        assertTrue(error.getCause().getMessage().startsWith(message));
    }
}
