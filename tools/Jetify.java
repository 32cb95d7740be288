// Jetifies in place every AAR in the folder given that still refers to the support library
// (android.support.*), as Gradle's android.enableJetifier does; run with java -cp <jetifier-processor>.
// AndroidX's own AARs (classes under androidx/) are left as they are: some keep android.support names.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Jetify {
    public static void main(String[] args) throws IOException {
        File[] aars = new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar"));
        // One processor with the default config is built once and reused for every AAR.
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null);
        for (File aar : aars == null ? new File[0] : aars) {
            if (!refersToSupport(aar)) {
                continue;
            }
            File out = new File(aar.getPath() + ".jetified");
            processor.transform(Collections.singleton(new FileMapping(aar, out)), false);
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("jetify: " + aar.getName());
        }
    }

    /**
     * Answers true only when some class in classes.jar contains the bytes "android/support/";
     * answers false when there is no classes.jar or when any entry lies under androidx/.
     */
    private static boolean refersToSupport(File aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry classes = zip.getEntry("classes.jar");
            if (classes == null) {
                return false;
            }
            // The nested jar is copied to a temporary file because ZipFile reads from a file; the
            // finally block deletes it.
            File jar = File.createTempFile("jetify", ".jar");
            try (InputStream in = zip.getInputStream(classes)) {
                Files.copy(in, jar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            try (ZipFile inner = new ZipFile(jar)) {
                boolean support = false;
                for (Enumeration<? extends ZipEntry> e = inner.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    if (entry.getName().startsWith("androidx/")) {
                        return false;
                    }
                    // After one match, class contents are not read again, but the scan goes on so
                    // that a later androidx/ entry still returns false.
                    if (!support && entry.getName().endsWith(".class")) {
                        try (InputStream in = inner.getInputStream(entry)) {
                            // ISO-8859-1 maps each byte to exactly one char, so a byte search
                            // works on any binary content.
                            support = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android/support/");
                        }
                    }
                }
                return support;
            } finally {
                jar.delete();
            }
        }
    }
}
