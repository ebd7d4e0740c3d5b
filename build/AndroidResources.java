import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) with the JDK's
 * single-file source launcher:
 * {@code java build/AndroidResources.java <basedir> <builddir> <package> [<extra R packages, ':'-separated> [<extra res dir>...]]}.
 * The extra packages get R classes with the app's values (aapt --extra-packages); the extra res dirs
 * (stubs/res) are linked after src/main/res.
 *
 * 1. Unpacks every AAR listed in target/aar/aars.txt ("main|test TAB path-of-.aar", written by the
 *    pom's gmavenplus step, which also re-points each AAR artifact at target/aar/SCOPE/NAME/classes.jar
 *    so that kotlinc, javac and surefire put it on their class paths) into target/aar/SCOPE/NAME/.
 *    (maven-dependency-plugin cannot unpack .aar: "No such archiver: 'aar'".)
 * 2. Runs Debian's aapt (v1, Android 10) once over src/main/res plus every AAR's res/ dir,
 *    against framework-res.apk (API 29), writing:
 *      target/generated-sources/aapt/  R.java for the app package (aapt -J) and, written from
 *                                      the R.txt files, for every AAR package that has resources
 *      target/aapt/resources.ap_      linked resource package for Robolectric (android_resource_apk)
 *      target/aapt/AndroidManifest.xml manifest for Robolectric (android_merged_manifest)
 *      target/aapt/R.txt              text symbols
 * 3. Checks that every field of a library R class that the AARs' classes read (R$id.x, R$styleable.y, ...)
 *    exists in the R classes written here; misses are listed in target/aapt/r-check.txt (a NoSuchFieldError
 *    at run time otherwise).
 * Environment: AAPT (default "aapt"), ANDROID_FRAMEWORK_RES
 * (default /usr/share/android-framework-res/framework-res.apk).
 */
public class AndroidResources {

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            throw new IllegalArgumentException("usage: AndroidResources <basedir> <builddir> <app.package>");
        }
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path out = Paths.get(args[1]).toAbsolutePath();
        String appPackage = args[2];
        String extraPackages = args.length > 3 ? args[3].trim() : "";
        String aapt = env("AAPT", "aapt");
        String framework = env("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");
        if (!Files.isRegularFile(Paths.get(framework))) {
            fail(framework + " missing: apt-get install android-framework-res (or set ANDROID_FRAMEWORK_RES)");
        }

        List<Path> resDirs = new ArrayList<>();
        Map<String, List<Path>> libraryRTxt = new LinkedHashMap<>();  // package -> R.txt of the AAR(s) with it
        List<Path> mainClassJars = new ArrayList<>();
        Path aarRoot = out.resolve("aar");
        Path aarList = aarRoot.resolve("aars.txt");              // written by the pom's gmavenplus step
        if (!Files.isRegularFile(aarList)) {
            fail(aarList + " missing (written by the gmavenplus step in phase initialize)");
        }
        deleteTree(aarRoot.resolve("main"));                      // no stale AARs after a version change
        deleteTree(aarRoot.resolve("test"));
        for (String line : Files.readAllLines(aarList, StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f.length != 2) {
                continue;
            }
            String scope = f[0];
            Path aar = Paths.get(f[1]);
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = aarRoot.resolve(scope).resolve(name);
            unzip(aar, dir);
            Path classesJar = dir.resolve("classes.jar");         // the class path entry set by gmavenplus
            if (!Files.isRegularFile(classesJar)) {
                new java.util.zip.ZipOutputStream(Files.newOutputStream(classesJar)).close();
            }
            if (!list(dir.resolve("libs"), "*.jar").isEmpty()) {
                System.out.println("[aapt] WARNING: " + name + " has libs/*.jar, which are not on the class path");
            }
            if (!scope.equals("main")) {
                continue;   // test AARs (androidx.test:monitor, ...) only bring classes
            }
            mainClassJars.add(classesJar);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && !list(res, "*").isEmpty()) {
                patchValuesForAapt1(res);
                resDirs.add(res);
            }
            Path rtxt = dir.resolve("R.txt");
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null && !pkg.equals(appPackage) && Files.isRegularFile(rtxt) && Files.size(rtxt) > 0) {
                libraryRTxt.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rtxt);
            }
        }
        resDirs.sort(Comparator.comparing(Path::toString));

        Path gen = out.resolve("generated-sources").resolve("aapt");
        Path work = out.resolve("aapt");
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(work);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path mergedManifest = work.resolve("AndroidManifest.xml");
        Files.copy(manifest, mergedManifest, StandardCopyOption.REPLACE_EXISTING);

        List<String> cmd = new ArrayList<>(List.of(
                aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", mergedManifest.toString(),
                "-I", framework,
                "-J", gen.toString(),
                "-F", work.resolve("resources.ap_").toString(),
                "--output-text-symbols", work.toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {           // first -S wins over the later ones
            cmd.add("-S");
            cmd.add(appRes.toString());
        }
        for (int i = 4; i < args.length; i++) {
            Path extraRes = base.resolve(args[i]);
            if (Files.isDirectory(extraRes)) {
                cmd.add("-S");
                cmd.add(extraRes.toString());
            }
        }
        if (!extraPackages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(extraPackages);
        }
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        Files.write(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd).concat("\n").getBytes(StandardCharsets.UTF_8));
        System.out.println("[aapt] " + resDirs.size() + " AAR res dirs, R for " + appPackage
                + " + " + libraryRTxt.size() + " library packages");
        Process p;
        try {
            p = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            fail("cannot run '" + aapt + "' (apt-get install aapt, or set AAPT): " + e.getMessage());
            return;
        }
        int rc = p.waitFor();
        if (rc != 0) {
            fail("aapt failed with exit code " + rc + "; command in " + work.resolve("aapt-command.txt"));
        }
        Map<String, Set<String>> written = writeLibraryRClasses(work.resolve("R.txt"), libraryRTxt, gen);
        checkLibraryRReferences(mainClassJars, written, work.resolve("r-check.txt"));
    }

    private static final Pattern R_CLASS = Pattern.compile("(.+)/R\\$([a-z]+)");

    /**
     * Every "pkg/R$type.name" field that the classes of the main AARs read must exist in the R classes written
     * above: library code reads its own (non-final) R fields at run time. Misses are reported, not fatal.
     */
    private static void checkLibraryRReferences(List<Path> jars, Map<String, Set<String>> written, Path report)
            throws IOException {
        StringBuilder out = new StringBuilder();
        int refs = 0;
        int libs = 0;
        int missing = 0;
        for (Path jar : jars) {
            Set<String> used = rFieldReferences(jar);
            if (used.isEmpty()) {
                continue;
            }
            libs++;
            refs += used.size();
            List<String> absent = new ArrayList<>();
            for (String ref : used) {                        // "pkg type name"
                String[] f = ref.split(" ");
                Set<String> have = written.get(f[0]);
                if (have == null || !have.contains(f[1] + " " + f[2])) {
                    absent.add(f[0] + ".R." + f[1] + "." + f[2] + (have == null ? " (no R class for " + f[0] + ")" : ""));
                }
            }
            String lib = jar.getParent().getFileName().toString();
            out.append(lib).append(": ").append(used.size()).append(" R fields read, ").append(absent.size())
                    .append(" missing\n");
            for (String a : absent) {
                out.append("    ").append(a).append('\n');
            }
            if (!absent.isEmpty()) {
                missing += absent.size();
                System.out.println("[aapt] WARNING: " + lib + " reads " + absent.size() + " R fields that are not"
                        + " linked, e.g. " + absent.get(0) + " (all in " + report + ")");
            }
        }
        Files.write(report, out.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("[aapt] R check: " + libs + " libraries read " + refs + " fields of their R classes, "
                + (missing == 0 ? "all present" : missing + " missing"));
    }

    /** "pkg type name" for each getstatic/putstatic on a class named .../R$type in the jar's classes. */
    private static Set<String> rFieldReferences(Path jar) throws IOException {
        Set<String> refs = new TreeSet<>();
        if (!Files.isRegularFile(jar)) {
            return refs;
        }
        try (InputStream fin = Files.newInputStream(jar); ZipInputStream zin = new ZipInputStream(fin)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".class")) {
                    continue;
                }
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(zin.readAllBytes()));
                if (in.readInt() != 0xCAFEBABE) {
                    continue;
                }
                in.readUnsignedShort();                      // minor, major
                in.readUnsignedShort();
                int n = in.readUnsignedShort();              // constant pool, JVMS 4.4
                String[] utf8 = new String[n];
                int[] tag = new int[n];
                int[] first = new int[n];
                int[] second = new int[n];
                for (int i = 1; i < n; i++) {
                    tag[i] = in.readUnsignedByte();
                    switch (tag[i]) {
                        case 1: utf8[i] = in.readUTF(); break;                        // Utf8
                        case 3: case 4: in.readInt(); break;                          // Integer, Float
                        case 5: case 6: in.readLong(); i++; break;                    // Long, Double: 2 slots
                        case 7: case 8: case 16: case 19: case 20:                    // Class, String, MethodType,
                            first[i] = in.readUnsignedShort(); break;                 // Module, Package
                        case 9: case 10: case 11: case 12: case 17: case 18:          // refs, NameAndType, dynamic
                            first[i] = in.readUnsignedShort();
                            second[i] = in.readUnsignedShort();
                            break;
                        case 15: in.readUnsignedByte(); in.readUnsignedShort(); break; // MethodHandle
                        default: throw new IOException("unknown constant pool tag " + tag[i] + " in " + e.getName()
                                + " of " + jar);
                    }
                }
                for (int i = 1; i < n; i++) {
                    if (tag[i] != 9) {                           // Fieldref
                        continue;
                    }
                    Matcher m = R_CLASS.matcher(utf8[first[first[i]]]);
                    if (m.matches()) {
                        refs.add(m.group(1).replace('/', '.') + " " + m.group(2) + " " + utf8[first[second[i]]]);
                    }
                }
            }
        }
        return refs;
    }

    /**
     * R class of each library package, holding only the symbols listed in that library's own R.txt,
     * with the ids aapt gave them in the app (the way Android's Gradle plugin does it). aapt's own
     * --extra-packages would instead copy the whole app R into every package (2 MB each here).
     */
    private static Map<String, Set<String>> writeLibraryRClasses(Path appRTxt, Map<String, List<Path>> libraries,
            Path gen) throws IOException {
        Map<String, Set<String>> written = new HashMap<>();        // package -> "type name" of each field
        Map<String, String[]> app = new HashMap<>();             // "type name" -> {javaType, value}
        for (String line : Files.readAllLines(appRTxt, StandardCharsets.UTF_8)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) {
                app.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
            }
        }
        for (Map.Entry<String, List<Path>> lib : libraries.entrySet()) {
            Map<String, StringBuilder> byType = new TreeMap<>();
            Set<String> fields = new TreeSet<>();
            int missing = 0;
            List<String> lines = new ArrayList<>();
            for (Path rtxt : lib.getValue()) {       // several AARs may share one package: one R with all symbols
                lines.addAll(Files.readAllLines(rtxt, StandardCharsets.UTF_8));
            }
            for (String line : lines) {
                String[] f = line.split(" ", 4);
                if (f.length < 3 || !fields.add(f[1] + " " + f[2])) {
                    continue;
                }
                String[] v = app.get(f[1] + " " + f[2]);
                if (v == null) {
                    missing++;  // e.g. material 1.4.0's R.txt still lists appcompat 1.1.0 drawables that 1.3.1 dropped
                    fields.remove(f[1] + " " + f[2]);
                    continue;
                }
                String value = v[0].equals("int[]") ? "{ " + v[1].replaceAll("^\\{\\s*|\\s*}$", "") + " }" : v[1];
                byType.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("        public static final ").append(v[0]).append(' ').append(f[2])
                        .append(" = ").append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("/* Generated by build/AndroidResources.java from R.txt. */\n")
                    .append("package ").append(lib.getKey()).append(";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, StringBuilder> e : byType.entrySet()) {
                src.append("    public static final class ").append(e.getKey()).append(" {\n        private ")
                        .append(e.getKey()).append("() {}\n").append(e.getValue()).append("    }\n");
            }
            src.append("}\n");
            if (missing > 0) {
                System.out.println("[aapt] " + lib.getKey() + ": " + missing + " symbols of its R.txt are not in the"
                        + " linked resources (left out of its R)");
            }
            Path file = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.write(file, src.toString().getBytes(StandardCharsets.UTF_8));
            written.put(lib.getKey(), fields);
        }
        return written;
    }

    private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    private static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    /**
     * AARs are built with aapt2, which accepts two forms that aapt (v1) rejects:
     *  - {@code <id name="x"/>}  ("Found tag id where item is expected")  -> {@code <item type="id" name="x"/>}
     *  - {@code <attr name="android:x" format="..."/>} inside a declare-styleable
     *    ("Attribute "android:x" has already been defined")              -> format dropped
     */
    private static void patchValuesForAapt1(Path res) throws IOException {
        // aapt (v1) resolves "@id/x" in a layout only if x was declared before (aapt2 links ids globally):
        // "No resource found that matches the given name (at '...' with value '@id/x')" -> use "@+id/x".
        for (Path dir : list(res, "*")) {
            if (dir.getFileName().toString().startsWith("values")) {
                continue;
            }
            for (Path xml : list(dir, "*.xml")) {
                String s = new String(Files.readAllBytes(xml), StandardCharsets.UTF_8);
                String t = s.replace("\"@id/", "\"@+id/");
                if (!t.equals(s)) {
                    Files.write(xml, t.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        for (Path values : list(res, "values*")) {
            for (Path xml : list(values, "*.xml")) {
                String s = new String(Files.readAllBytes(xml), StandardCharsets.UTF_8);
                String t = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                Matcher m = ATTR_TAG.matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String tag = m.group();
                    if (tag.contains("name=\"android:")) {
                        tag = FORMAT.matcher(tag).replaceAll("");
                    }
                    m.appendReplacement(sb, Matcher.quoteReplacement(tag));
                }
                m.appendTail(sb);
                t = sb.toString();
                if (!t.equals(s)) {
                    Files.write(xml, t.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static String env(String key, String def) {
        String v = System.getenv(key);
        return v == null || v.isEmpty() ? def : v;
    }

    private static void fail(String msg) {
        System.err.println("[aapt] ERROR: " + msg);
        System.exit(1);
    }

    private static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    private static String manifestPackage(Path manifest) throws IOException {
        if (!Files.isRegularFile(manifest)) {
            return null;
        }
        Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    private static List<Path> list(Path dir, String glob) throws IOException {
        List<Path> result = new ArrayList<>();
        if (!Files.isDirectory(dir)) {
            return result;
        }
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, glob)) {
            ds.forEach(result::add);
        }
        result.sort(Comparator.comparing(Path::toString));
        return result;
    }

    private static void unzipIfExists(Path zip, Path dest) throws IOException {
        if (Files.isRegularFile(zip)) {
            unzip(zip, dest);
        }
    }

    private static void unzip(Path zip, Path dest) throws IOException {
        Path root = dest.toAbsolutePath().normalize();
        try (InputStream in = Files.newInputStream(zip); ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                Path target = root.resolve(e.getName()).normalize();
                if (!target.startsWith(root)) {
                    throw new IOException("bad zip entry " + e.getName() + " in " + zip);
                }
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else if (!e.getName().equals("META-INF/MANIFEST.MF")) {
                    Files.createDirectories(target.getParent());
                    Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(p);
            }
        }
    }
}
