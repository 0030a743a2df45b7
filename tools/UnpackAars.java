/*
 * Build step (run by the pom through the JDK's single-file launcher): puts the classes of every AAR on the
 * class path and lays out their resources for aapt2.
 *
 * Args: <aar-files.txt> <classes dir> <aar dir> <local repository>
 * For each AAR listed (a class path, as maven-dependency-plugin's build-classpath writes it):
 *  - runs Jetifier on it first when its classes still refer to the support library (android/support/*);
 *  - unzips classes.jar and libs/*.jar into the classes dir, leaving out manifests and signatures and
 *    renaming META-INF/*.kotlin_module so that two libraries cannot overwrite each other's;
 *  - copies res/, assets/, AndroidManifest.xml and R.txt to <aar dir>/<groupId>__<artifactId>/.
 * A stamp per AAR keeps a second build from unpacking it again.
 */

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class UnpackAars {

    public static void main(String[] args) throws Exception {
        String list = Files.readString(Path.of(args[0])).trim();
        Path classes = Path.of(args[1]);
        Path aarRoot = Path.of(args[2]);
        Path repo = Path.of(args[3]).toAbsolutePath().normalize();
        Files.createDirectories(classes);
        int unpacked = 0, upToDate = 0;
        for (String entry : list.isEmpty() ? new String[0] : list.split(File.pathSeparator)) {
            Path aar = Path.of(entry).toAbsolutePath().normalize();
            String name = moduleName(repo, aar);
            Path out = aarRoot.resolve(name);
            Path stamp = out.resolve(".stamp");
            String stampText = aar + " " + Files.getLastModifiedTime(aar).toMillis();
            if (Files.exists(stamp) && Files.readString(stamp).equals(stampText)) {
                upToDate++;
                continue;
            }
            Path source = aar;
            if (usesSupportLibrary(aar)) {
                Files.createDirectories(out);
                Path jetified = out.resolve("jetified.aar");
                Processor processor = Processor.Companion.createProcessor3(
                        ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
                processor.transform2(Set.of(new FileMapping(aar.toFile(), jetified.toFile())), true, false);
                source = jetified;
            }
            unpack(source, name, classes, out);
            Files.writeString(stamp, stampText);
            unpacked++;
        }
        System.out.println("AARs: " + unpacked + " unpacked, " + upToDate + " up to date");
    }

    /** groupId__artifactId, read off the AAR's place in the local repository. */
    static String moduleName(Path repo, Path aar) {
        Path rel = aar.startsWith(repo) ? repo.relativize(aar) : aar.getFileName();
        int n = rel.getNameCount();
        if (n < 4) return aar.getFileName().toString().replace(".aar", "");
        StringBuilder group = new StringBuilder();
        for (int i = 0; i < n - 3; i++) {
            if (i > 0) group.append('.');
            group.append(rel.getName(i));
        }
        return group + "__" + rel.getName(n - 3);
    }

    static boolean usesSupportLibrary(Path aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry jar = zip.getEntry("classes.jar");
            if (jar == null) return false;
            try (ZipInputStream in = new ZipInputStream(zip.getInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    if (!e.getName().endsWith(".class")) continue;
                    String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                    for (int i = text.indexOf("android/support/"); i >= 0; i = text.indexOf("android/support/", i + 1)) {
                        if (!text.startsWith("android/support/annotation", i)) return true;
                    }
                }
            }
        }
        return false;
    }

    static void unpack(Path aar, String name, Path classes, Path out) throws IOException {
        Files.createDirectories(out);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) {
                        unzipJar(in, name, classes);
                    }
                } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                    Path target = out.resolve(n);
                    Files.createDirectories(target.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    static void unzipJar(InputStream jar, String name, Path classes) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) {
                n = "META-INF/" + name + "_" + n.substring("META-INF/".length());
            }
            Path target = classes.resolve(n);
            Files.createDirectories(target.getParent());
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
