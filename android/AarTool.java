/*
 * Runs the Android resource and class step of the build with only the JDK. `main` reads the
 * resolved AAR lists and unpacks each AAR once, patching its XML and merging its jars into the
 * class output. It gathers the res/ directories and manifest packages of the AARs that declare
 * symbols, then `link` hashes its inputs and runs aapt only when they changed. `compileR` compiles
 * the R sources that aapt wrote. Unpacking must come before linking, because aapt reads the
 * patched res/ directories.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The Android step of the Maven build, with the JDK alone (no Gradle, no Android SDK).
 * For each AAR that Maven resolved it unpacks the AAR, copies its classes into the class output
 * (test-only AARs into the test class output), and rewrites the AAPT2-only syntax that aapt v1
 * rejects; then it links the app's res/ with every AAR's res/ through Debian's aapt, which writes
 * R.java for the app and each library package and the resource package that Robolectric loads.
 *
 * Arguments: basedir buildDir classesDir testClassesDir framework-res.apk aapt
 */
public class AarTool {
    /**
     * Arguments are positional, so the build must pass all six in the order listed above the
     * class.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path build = Paths.get(args[1]);
        Path classes = Paths.get(args[2]);
        Path testClasses = Paths.get(args[3]);
        String framework = args[4];
        String aapt = args[5];

        List<Path> mainAars = readList(build.resolve("aars-main.txt"));
        List<Path> testAars = readList(build.resolve("aars-test.txt"));
        // An AAR on both lists is unpacked only into the main class output.
        testAars.removeAll(mainAars);

        List<Path> resDirs = new ArrayList<>();
        // A LinkedHashSet keeps resolution order and drops repeated package names, so two AARs
        // that share a package give one entry in --extra-packages.
        Set<String> packages = new LinkedHashSet<>();
        for (Path aar : mainAars) {
            Path dir = unpack(aar, build, classes);
            Path res = dir.resolve("res");
            // An AAR joins the link only if it has res/ and a non-empty R.txt; for such an AAR, a
            // manifest without a package attribute stops the build.
            if (Files.isDirectory(res) && hasSymbols(dir)) {
                resDirs.add(res);
                packages.add(manifestPackage(dir));
            }
        }
        for (Path aar : testAars) {
            unpack(aar, build, testClasses);
        }
        // R is recompiled when aapt ran, or when the app's R.class is gone even though the aapt
        // stamp still matched, for example after the class output was cleaned.
        if (link(base, build, framework, aapt, resDirs, packages) || !Files.exists(classes.resolve("com/lansaza/mfp/R.class"))) {
            compileR(build.resolve("r"), classes);
        }
    }

    /** Compiles the generated R classes once per link, so that javac doesn't read them again on every build. */
    static void compileR(Path rDir, Path classes) throws IOException {
        javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
        // --release 8 writes Java 8 class files straight into the class output.
        List<String> args = new ArrayList<>(List.of("-nowarn", "--release", "8", "-encoding", "UTF-8", "-d", classes.toString()));
        for (Path p : walk(rDir)) {
            args.add(p.toString());
        }
        // Null streams make javac use the standard streams; any nonzero result stops the build.
        if (javac.run(null, null, null, args.toArray(new String[0])) != 0) {
            throw new IllegalStateException("javac failed on R");
        }
    }

    static List<Path> readList(Path file) throws IOException {
        List<Path> list = new ArrayList<>();
        if (!Files.exists(file)) {
            return list;
        }
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
        // The list is split on the platform path separator, ":" on Unix. Empty pieces are skipped,
        // so a missing or blank file gives an empty list.
        for (String p : text.split(java.io.File.pathSeparator)) {
            if (!p.isEmpty()) {
                list.add(Paths.get(p));
            }
        }
        return list;
    }

    /** Unpacks the AAR once (a stamp file remembers it) and copies its classes into {@code out}. */
    static Path unpack(Path aar, Path build, Path out) throws IOException {
        // The unpack directory is named by the file name without ".aar", so two AARs with the same
        // file name share one directory.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = build.resolve("aar").resolve(name);
        // The stamp is named after the output directory, so unpacking into "classes" writes
        // ".stamp-classes" and a later unpack into another output is not skipped.
        Path stamp = dir.resolve(".stamp-" + out.getFileName());
        if (Files.exists(stamp)) {
            return dir;
        }
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            extract(zip, dir, null);
        }
        // Resources are patched only on the first unpack into a given output; later runs return at
        // the stamp check above.
        patchRes(dir.resolve("res"));
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                // libs/ jars are sorted and extracted after classes.jar, with existing files
                // replaced, so a class in several jars ends up with the copy from the last jar in
                // this order.
                jars.addAll(s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList()));
            }
        }
        for (Path jar : jars) {
            try (ZipFile zip = new ZipFile(jar.toFile())) {
                // Jar metadata under META-INF/ is not merged into the class output.
                extract(zip, out, "META-INF/");
            }
        }
        // The stamp is written last, so a failure partway through leaves no stamp and the next run
        // unpacks again.
        Files.write(stamp, new byte[0]);
        return dir;
    }

    static void extract(ZipFile zip, Path dir, String skipPrefix) throws IOException {
        Enumeration<? extends ZipEntry> entries = zip.entries();
        while (entries.hasMoreElements()) {
            ZipEntry e = entries.nextElement();
            if (e.isDirectory() || (skipPrefix != null && e.getName().startsWith(skipPrefix))) {
                continue;
            }
            // Entries whose normalized path would fall outside `dir`, such as "../x", are skipped.
            Path target = dir.resolve(e.getName()).normalize();
            if (!target.startsWith(dir)) {
                continue;
            }
            Files.createDirectories(target.getParent());
            try (InputStream in = zip.getInputStream(e)) {
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    /**
     * Drops format from an android: attr whose format comes before its name: <attr
     * format="dimension" name="android:textSize"/> becomes <attr name="android:textSize"/>. The
     * second pattern handles format after the name.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
    static final Pattern ANDROID_ATTR_FORMAT2 = Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");

    /** Rewrites the AAPT2-only syntax that aapt v1 rejects, in place. */
    static void patchRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            // The parent directory name chooses the rewrite: values, values-v21 and similar get
            // the values rewrites, and every other directory has "@id/ references turned into
            // "@+id/.
            String dirName = f.getParent().getFileName().toString();
            String patched = text;
            if (dirName.startsWith("values")) {
                patched = ID_TAG.matcher(patched).replaceAll("<item type=\"id\" name=\"$1\"/>");
                patched = ANDROID_ATTR_FORMAT.matcher(patched).replaceAll("$1$2");
                patched = ANDROID_ATTR_FORMAT2.matcher(patched).replaceAll("$1");
            } else {
                patched = patched.replace("\"@id/", "\"@+id/");
            }
            // A file is rewritten only when its text changed.
            if (!patched.equals(text)) {
                Files.write(f, patched.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static boolean hasSymbols(Path dir) throws IOException {
        Path r = dir.resolve("R.txt");
        // A missing or zero-byte R.txt counts as no symbols.
        return Files.exists(r) && Files.size(r) > 0;
    }

    static String manifestPackage(Path dir) throws IOException {
        String text = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), StandardCharsets.UTF_8);
        // The first package="..." in the manifest is taken, and none found is an IOException.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(text);
        if (!m.find()) {
            throw new IOException("no package in " + dir);
        }
        return m.group(1);
    }

    /** Runs aapt unless the AAR list, res/ and the manifest are unchanged since the last link; true when it ran. */
    static boolean link(Path base, Path build, String framework, String aapt, List<Path> resDirs, Set<String> packages)
            throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path rDir = build.resolve("r");
        Path apk = build.resolve("resources.ap_");

        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The hash covers the AAR res/ paths joined by newlines, then the manifest and every app
        // res/ file, each as path followed by bytes. The content of AAR res/ is not hashed,
        // because it changes only when an AAR path does.
        md.update(String.join("\n", resDirs.stream().map(Path::toString).collect(Collectors.toList())).getBytes(StandardCharsets.UTF_8));
        for (Path p : Stream.concat(Stream.of(manifest), walk(appRes).stream()).collect(Collectors.toList())) {
            md.update(p.toString().getBytes(StandardCharsets.UTF_8));
            md.update(Files.readAllBytes(p));
        }
        StringBuilder hash = new StringBuilder();
        // Each digest byte becomes two hex digits, so the stamp holds 64 characters.
        for (byte b : md.digest()) {
            hash.append(String.format("%02x", b));
        }
        Path stamp = build.resolve("aapt.stamp");
        // The link is skipped only if the stamp matches and both the package and the R directory
        // still exist.
        if (Files.exists(stamp) && Files.exists(apk) && Files.isDirectory(rDir)
                && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(hash.toString())) {
            return false;
        }

        List<String> cmd = new ArrayList<>();
        cmd.add(aapt);
        cmd.add("package");
        // -f overwrites earlier output, -m writes R.java under package directories inside -J, and
        // --auto-add-overlay accepts resources that appear only in later -S directories.
        cmd.add("-f");
        cmd.add("-m");
        cmd.add("--auto-add-overlay");
        cmd.add("-M");
        cmd.add(manifest.toString());
        cmd.add("-I");
        cmd.add(framework);
        cmd.add("-J");
        cmd.add(rDir.toString());
        cmd.add("-F");
        cmd.add(apk.toString());
        if (Files.isDirectory(appRes)) {
            cmd.add("-S");
            cmd.add(appRes.toString());
        }
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // Packages are joined with ":", for example "a.b:c.d", so aapt writes an R.java for
            // each library package as well.
            cmd.add(String.join(":", packages));
        }
        // Old R sources are removed so that a package dropped from the link leaves nothing for
        // compileR to pick up.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Process proc;
        try {
            proc = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            // An IOException here means the aapt program could not be started at all.
            throw new IOException("aapt is missing: apt-get install -y aapt android-framework-res", e);
        }
        if (proc.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // The stamp is written only after aapt succeeds, so a failed link runs again next time.
        Files.write(stamp, hash.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    static List<Path> walk(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return new ArrayList<>();
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorting fixes the order of both the hash input and the javac file list.
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts children before their parents, so each directory is empty by
            // the time it is deleted.
            for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
    }
}
