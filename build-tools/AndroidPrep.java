// Build helper: puts the AAR dependencies on the class path and compiles the Android resources.
// Run by the Maven build as: java build-tools/AndroidPrep.java <basedir> <target dir>
// 1. Each AAR's classes.jar and libs/*.jar are unpacked into target/classes.
// 2. Each AAR's res/ is copied with the rewrites Debian's aapt v1 needs, and one aapt run compiles
//    the app's res with all of them as overlays into target/resources.ap_.
// 3. Each AAR package gets an R class with the ids of that resource table.
// 4. The merged manifest and Robolectric's test_config.properties are written.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "ru.quamevan.miratra";
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        Path aars = target.resolve("aars");
        Path work = target.resolve("android");
        // The stamp is written only after every AAR has been unpacked. An interrupted unpack
        // therefore leaves no stamp, and the next run wipes target/android and starts over.
        // Deleting the stamp by hand forces a fresh unpack.
        Path stamp = work.resolve("unpacked.stamp");
        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting by path fixes three orders: the order of unpacking, the order of the -S
            // overlays, and the _2, _3 suffixes given to repeated .kotlin_module names. Reruns
            // with the same AARs therefore produce the same layout.
            aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Map<String, String> packages = new TreeMap<>();
        if (!Files.exists(stamp)) {
            deleteTree(work);
            Files.createDirectories(target.resolve("classes"));
            // One set serves all jars of all AARs. A .kotlin_module path already seen in an
            // earlier jar is renamed in later jars instead of being overwritten.
            Set<String> modules = new HashSet<>();
            for (Path aar : aarFiles) unpackAar(aar, work.resolve("aar").resolve(stem(aar)), modules);
            Files.writeString(stamp, "ok");
        }
        List<Path> resDirs = new ArrayList<>();
        // This list is rebuilt on every run from the unpacked directories, so it is complete even
        // when unpacking was skipped.
        for (Path aar : aarFiles) {
            Path dir = work.resolve("aar").resolve(stem(aar));
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
        }
        Path idsRes = work.resolve("ids-res");
        // This call must come after unpacking, because it reads MACROS. It must also come before
        // aapt, because the -S list includes idsRes.
        writeIds(idsRes, resDirs);
        Path lstar = buildLstar(work.resolve("lstar"));
        Path manifest = mergedManifest(work);

        Path symbols = work.resolve("symbols");
        deleteTree(symbols);
        Files.createDirectories(symbols);
        // aapt writes its generated R.java here, and nothing reads it. The R classes are built
        // from R.txt in writeLibraryRs instead.
        Path throwaway = work.resolve("r-throwaway");
        deleteTree(throwaway);
        Files.createDirectories(throwaway);
        // --non-constant-id makes the generated ids non-final. Each -I adds a base package, the
        // framework or the lStar stub, whose resources can be referenced but are not packaged into
        // the output.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "-M", manifest.toString(), "-I", FRAMEWORK, "-I", lstar.toString(),
                "-S", base.resolve("src/main/res").toString(), "-S", idsRes.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/composeResources");
        if (Files.isDirectory(assets)) {
            Path assetRoot = work.resolve("assets");
            deleteTree(assetRoot);
            // Copying into a composeResources subfolder makes every packaged asset path begin with
            // composeResources/, the same prefix the generated Res.string items use.
            copyTree(assets, assetRoot.resolve("composeResources"));
            cmd.add("-A"); cmd.add(assetRoot.toString());
        }
        Path apk = target.resolve("resources.ap_");
        cmd.addAll(List.of("-J", throwaway.toString(), "--output-text-symbols", symbols.toString(),
                "-F", apk.toString()));
        run(cmd);

        // Keys have the form "type name", for example "id toolbar". writeLibraryRs looks up each
        // library symbol in the same form.
        Map<String, String> ids = readSymbols(symbols.resolve("R.txt"));
        writeLibraryRs(work, ids, target.resolve("compiled-src"));
        // The file lands in target/classes, so it is on the test class path. Both paths written
        // into it are absolute, because base and target were made absolute in main.
        Path props = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    static String stem(Path aar) {
        String n = aar.getFileName().toString();
        // This drops the four characters of ".aar", so "core-1.9.aar" gives "core-1.9". Callers
        // pass only names already filtered to end with ".aar".
        return n.substring(0, n.length() - 4);
    }

    static void unpackAar(Path aar, Path dir, Set<String> modules) throws IOException {
        Files.createDirectories(dir);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                // Entries are routed three ways. Jars are unpacked straight into target/classes.
                // Resource files, the manifest and R.txt go into this AAR's own directory. Any
                // other entry is dropped.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unpackJar(in, modules); }
                } else if (name.startsWith("res/") || name.equals("AndroidManifest.xml") || name.equals("R.txt")) {
                    Path out = dir.resolve(name);
                    // split("/")[1] is the resource folder name, for example "values-v31" from
                    // "res/values-v31/values.xml".
                    if (name.startsWith("res/") && skippedResFolder(name.split("/")[1])) continue;
                    Files.createDirectories(out.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML files are rewritten. Binary files such as images are written byte
                    // for byte.
                    if (name.startsWith("res/") && name.endsWith(".xml")) data = fixXml(new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    Files.write(out, data);
                }
            }
        }
    }

    // API 31+ folders use @android:color/system_* that the Android 10 framework lacks.
    static boolean skippedResFolder(String folder) {
        // find() takes the first -v followed by digits. "values-night-v31" gives 31 and is
        // skipped, "drawable-v21" gives 21 and is kept, and a folder with no -v part is kept.
        Matcher m = Pattern.compile("-v(\\d+)").matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) >= 31;
    }

    static void unpackJar(InputStream in, Set<String> modules) throws IOException {
        Path classes = target.resolve("classes");
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String name = e.getName();
            // Manifests and module-info entries would collide between jars, so they are skipped.
            // Any other entry with the same path is overwritten by the later jar, through
            // REPLACE_EXISTING.
            if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")) continue;
            if (name.endsWith(".kotlin_module")) {
                String unique = name;
                // The first META-INF/x.kotlin_module keeps its name. The second becomes
                // x_2.kotlin_module and the third x_3, so the module data of every jar survives.
                for (int i = 2; !modules.add(unique); i++) unique = name.replace(".kotlin_module", "_" + i + ".kotlin_module");
                name = unique;
            }
            Path out = classes.resolve(name);
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * DOTALL together with the lazy .*? lets a macro body span several lines while still stopping
     * at its own closing tag.
     */
    static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * One map is shared across the XML of every AAR. When a macro name is defined twice, the later
     * body replaces the earlier one.
     */
    static final Map<String, String> MACROS = new HashMap<>();

    static String fixXml(String xml) {
        // <id name="x"/> is not known to aapt v1.
        xml = xml.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
        // Fractions in dimens must be plain items.
        xml = xml.replaceAll("<dimen(\\s+name=\"[^\"]+\")\\s*>([^<]*%)</dimen>", "<item type=\"dimen\"$1 >$2</item>");
        Matcher m = MACRO_DEF.matcher(xml);
        while (m.find()) MACROS.put(m.group(1), m.group(2).trim());
        // Once recorded, the definitions are removed from the written file. writeIds substitutes
        // their bodies later.
        xml = MACRO_DEF.matcher(xml).replaceAll("");
        // Attributes of the android namespace re-declared in a styleable take no format.
        if (xml.contains("<declare-styleable")) {
            StringBuilder out = new StringBuilder();
            Matcher s = Pattern.compile("<declare-styleable.*?</declare-styleable>", Pattern.DOTALL).matcher(xml);
            while (s.find()) {
                // Any format attribute is dropped from android: attrs inside this block, whether
                // it is written before or after the name. For example, <attr
                // name="android:textSize" format="dimension"/> becomes <attr
                // name="android:textSize"/>.
                String block = s.group().replaceAll("<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"(android:[^\"]+)\"(?:\\s+format=\"[^\"]*\")?\\s*/>", "<attr name=\"$1\"/>");
                Set<String> seen = new HashSet<>();
                // The pattern also consumes trailing whitespace, so a dropped duplicate leaves no
                // blank line behind.
                Matcher a = Pattern.compile("<attr\\s+name=\"(android:[^\"]+)\"\\s*/>\\s*").matcher(block);
                StringBuilder b = new StringBuilder();
                while (a.find()) a.appendReplacement(b, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
                a.appendTail(b);
                // quoteReplacement keeps any $ or backslash in the block as literal text.
                s.appendReplacement(out, Matcher.quoteReplacement(b.toString()));
            }
            s.appendTail(out);
            xml = out.toString();
        }
        return xml;
    }

    // Every id referred to anywhere gets a declaration, so @id/x before any @+id/x resolves.
    static void writeIds(Path dir, List<Path> resDirs) throws IOException {
        // A TreeSet removes duplicates and sorts the names, so ids.xml comes out identical for the
        // same inputs.
        Set<String> names = new TreeSet<>();
        Pattern p = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        List<Path> all = new ArrayList<>(resDirs);
        // The app's own res directory is scanned too, so its files are also rewritten in place
        // when they use a known macro.
        all.add(base.resolve("src/main/res"));
        for (Path r : all) {
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String xml = Files.readString(f);
                    if (!MACROS.isEmpty() && xml.contains("@macro/")) {
                        Matcher mm = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
                        // A macro name with no recorded body keeps its original @macro/ text.
                        StringBuilder b = new StringBuilder();
                        while (mm.find()) mm.appendReplacement(b, Matcher.quoteReplacement(MACROS.getOrDefault(mm.group(1), mm.group())));
                        mm.appendTail(b);
                        xml = b.toString();
                        Files.writeString(f, xml);
                    }
                    Matcher m = p.matcher(xml);
                    while (m.find()) names.add(m.group(1));
                }
            }
        }
        // The directory is recreated on every run, so an id whose last reference was removed is no
        // longer declared.
        deleteTree(dir);
        Files.createDirectories(dir.resolve("values"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String n : names) sb.append("  <item type=\"id\" name=\"").append(n).append("\"/>\n");
        Files.writeString(dir.resolve("values/ids.xml"), sb.append("</resources>\n").toString());
    }

    // android:lStar (API 31) is read by androidx.core on every API level.
    static Path buildLstar(Path dir) throws Exception {
        Path apk = dir.resolve("lstar.apk");
        // The apk is cached. lstar.apk survives until target/android is wiped during an unpack,
        // and is built again after that.
        if (Files.exists(apk)) return apk;
        Files.createDirectories(dir.resolve("res/values"));
        // Declaring package "android" together with aapt's -x flag below lets lStar take the id
        // given in the <public> tag.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/attrs.xml"), "<resources>\n  <attr name=\"lStar\" format=\"float\"/>\n"
                + "  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    // The app's manifest with the libraries' content providers (the androidx.startup one, whose
    // meta-data a full merge would combine, left out).
    static Path mergedManifest(Path work) throws IOException {
        StringBuilder providers = new StringBuilder();
        try (Stream<Path> s = Files.list(work.resolve("aar"))) {
            for (Path dir : s.sorted().collect(Collectors.toList())) {
                Path m = dir.resolve("AndroidManifest.xml");
                if (!Files.exists(m)) continue;
                // The pattern matches both self-closing and full <provider> elements. A provider
                // is left out if its text mentions androidx.startup anywhere.
                Matcher p = Pattern.compile("<provider\\b.*?(?:/>|</provider>)", Pattern.DOTALL).matcher(Files.readString(m));
                while (p.find()) if (!p.group().contains("androidx.startup")) providers.append(p.group()).append("\n");
            }
        }
        // Providers are inserted just before </application>. A manifest that has no such closing
        // tag gets no providers.
        String xml = Files.readString(base.resolve("src/main/AndroidManifest.xml"))
                .replace("</application>", providers + "</application>")
                .replace("${applicationId}", APP_PACKAGE).replace("${packageName}", APP_PACKAGE);
        Path out = work.resolve("AndroidManifest.xml");
        Files.writeString(out, xml);
        return out;
    }

    // "type name" -> value, from aapt's text symbols ("int drawable x 0x7f..." / "int[] styleable X { .. }").
    static Map<String, String> readSymbols(Path file) throws IOException {
        Map<String, String> out = new HashMap<>();
        for (String line : Files.readAllLines(file)) {
            String[] parts = line.split(" ", 4);
            // split(" ", 4) keeps everything after the name in parts[3]. For example, "int[]
            // styleable X { 0x1, 0x2 }" gives key "styleable X" and value "{ 0x1, 0x2 }". Lines
            // with fewer parts are ignored.
            if (parts.length == 4) out.put(parts[1] + " " + parts[2], parts[3]);
        }
        return out;
    }

    static void writeLibraryRs(Path work, Map<String, String> ids, Path srcRoot) throws IOException {
        // The nesting is package, then type, then name, then {Java type, value}. TreeMaps keep the
        // generated output sorted and repeatable.
        Map<String, Map<String, Map<String, String[]>>> byPackage = new TreeMap<>();
        try (Stream<Path> s = Files.list(work.resolve("aar"))) {
            for (Path dir : s.sorted().collect(Collectors.toList())) {
                Path rtxt = dir.resolve("R.txt");
                if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                // An AAR gets no R class here if its manifest has no package attribute or declares
                // the app's own package.
                if (!m.find() || m.group(1).equals(APP_PACKAGE)) continue;
                // Two AARs with the same package share one R class. When a type and name repeat,
                // the later AAR's entry wins.
                Map<String, Map<String, String[]>> types = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
                for (String line : Files.readAllLines(rtxt)) {
                    String[] parts = line.split(" ", 4);
                    if (parts.length < 4) continue;
                    // The value comes from the app-wide table that aapt produced. A symbol missing
                    // from that table keeps the library's own R.txt value.
                    String value = ids.getOrDefault(parts[1] + " " + parts[2], parts[3]);
                    types.computeIfAbsent(parts[1], k -> new TreeMap<>()).put(parts[2], new String[]{parts[0], value});
                }
            }
        }
        for (Map.Entry<String, Map<String, Map<String, String[]>>> p : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + p.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String[]>> t : p.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (Map.Entry<String, String[]> f : t.getValue().entrySet()) {
                    // Fields are static but not final, which matches --non-constant-id. A
                    // styleable value such as "{ 0x1, 0x2 }" is valid Java as an array
                    // initializer.
                    sb.append("    public static ").append(f.getValue()[0]).append(' ').append(f.getKey())
                            .append(" = ").append(f.getValue()[1]).append(";\n");
                }
                sb.append("  }\n");
            }
            // For example, the package androidx.core becomes compiled-src/androidx/core/R.java.
            Path out = srcRoot.resolve(p.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }
    }

    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout and read in full before waitFor. This keeps the child
        // process from blocking on a full output pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        for (String line : out.split("\n")) {
            // Blank lines and aapt's "ResourceType W" warnings are not printed.
            if (!line.isBlank() && !line.startsWith("ResourceType W")) System.out.println(line);
        }
        if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd));
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                // Files.walk lists a directory before its contents, so each parent exists before a
                // file is copied into it. Using toString lets the two trees sit on different file
                // systems.
                Path out = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(out);
                else Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorted in reverse, every child path comes before its parent, so each directory is
            // already empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
