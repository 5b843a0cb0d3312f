/*
 * Runs the whole resource step in one pass. The AARs in target/aar-files and target/aar-test-files
 * are unzipped, and their jars are copied into target/classes and target/test-classes. Library
 * res/ trees are rewritten under target/aapt/res, and a stub APK holds the android.R resources
 * that FRAMEWORK lacks. The manifests are merged, aapt packages everything into resources.ap_ and
 * R.txt, and R.java sources are generated from that table. A SHA-256 stamp of the inputs and
 * arguments lets a later run skip the work. main sets the static base, target and aapt paths
 * first, and every other method reads them.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android resource step of the Maven build (Debian's aapt1 in place of the Android Gradle plugin):
 * explodes the AARs' classes into the class path, makes their res/ readable by aapt1, builds a small
 * framework stub with the API 35 resources that Debian's API 29 framework-res.apk lacks, merges the
 * manifests, runs aapt, writes the R classes and points Robolectric at the result.
 *
 * Usage: java build/AndroidResources.java BASEDIR ANDROID_ALL_JAR APP_ID R_PACKAGES(colon separated, first is the main one)
 */
public class AndroidResources {
    /**
     * Passed to aapt as the first -I include. It is also dumped, so the stub adds only the
     * framework resources this APK does not already have.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Namespace used by name() to read android:name during the manifest merge.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Attributes in this namespace, and xmlns declarations that point at it, are stripped from the
     * merged manifest.
     */
    static final String TOOLS_NS = "http://schemas.android.com/tools";
    /** Enum values newer than API 29 that aapt1 rejects: attribute -> values to drop. */
    static final Map<String, Set<String>> NEW_ENUMS = Map.of(
            "android:windowLayoutInDisplayCutoutMode", Set.of("always"));
    /** foregroundServiceType flags known to API 29. */
    static final Set<String> OLD_FGS_TYPES = Set.of("dataSync", "mediaPlayback", "phoneCall", "location",
            "connectedDevice", "mediaProjection", "manifest");

    /**
     * Set once at the top of main: base is absolute, target is base/target, and aapt is
     * target/aapt, where every intermediate file is written.
     */
    static Path base, target, aapt;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        Path androidAll = Paths.get(args[1]);
        String appId = args[2];
        // A single name with no colon gives a one-element list, so the subList(1, …) loop below
        // does nothing.
        List<String> rPackages = Arrays.asList(args[3].split(":"));
        target = base.resolve("target");
        aapt = target.resolve("aapt");

        // list returns sorted paths, so library order, macro overrides and the stamp's hash order
        // stay the same from run to run.
        List<Path> aars = list(target.resolve("aar-files"), ".aar");
        List<Path> testAars = list(target.resolve("aar-test-files"), ".aar");
        String stamp = stamp(aars, testAars, args);
        Path stampFile = aapt.resolve("stamp");
        // Skips the work only if the stamp matches and an exploded AppCompat class is still in
        // target/classes, so wiping target/classes alone forces a rebuild.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(target.resolve("classes/androidx/appcompat/app/AppCompatActivity.class"))) {
            // Classes the compilers wrote earlier are still pruned on the up-to-date path.
            pruneClasses();
            System.out.println("android resources: up to date");
            return;
        }
        // A rebuild starts with empty aapt and generated R directories.
        delete(aapt);
        delete(target.resolve("generated-sources/r"));
        // Classes of AARs no longer depended on must not linger; the compilers write theirs again.
        delete(target.resolve("classes"));
        delete(target.resolve("test-classes"));
        Files.createDirectories(aapt);

        // 1. AAR classes onto the class path; their res/, manifests and R.txt beside.
        List<Lib> libs = new ArrayList<>();
        // Only main AARs become Lib records used for resources, manifests and R classes; test AARs
        // add classes only.
        for (Path aar : aars) libs.add(explode(aar, target.resolve("classes")));
        for (Path aar : testAars) explode(aar, target.resolve("test-classes"));

        // 2. Library res/ rewritten for aapt1.
        Map<String, String> macros = new HashMap<>();
        // Macros from every library are gathered before any res/ is rewritten, so one library can
        // use another's macro. For a name defined twice, the later AAR in sorted order wins.
        for (Lib lib : libs) collectMacros(lib.dir.resolve("res"), macros);
        List<Path> resDirs = new ArrayList<>();
        // The app's own res/ goes to aapt unmodified, ahead of the rewritten library copies.
        resDirs.add(base.resolve("src/main/res"));
        for (Lib lib : libs) {
            Path res = lib.dir.resolve("res");
            // An AAR without res/ adds no -S directory.
            if (!Files.isDirectory(res)) continue;
            Path out = aapt.resolve("res").resolve(lib.name);
            prepRes(res, out, macros);
            resDirs.add(out);
        }

        // 3. Framework stub with the newer public framework resources.
        Path fwstub = frameworkStub(androidAll);

        // 4. Merged manifest.
        Path manifest = aapt.resolve("AndroidManifest.xml");
        mergeManifest(base.resolve("src/main/AndroidManifest.xml"), libs, appId, manifest);

        // 5. aapt.
        Files.createDirectories(aapt.resolve("gen"));
        // Both the system framework and the stub are included, so references to newer android:
        // resources resolve. The minimum SDK is fixed at 21.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "--min-sdk-version", "21", "-M", manifest.toString(), "-I", FRAMEWORK, "-I", fwstub.toString()));
        // Any res directory that does not exist, the app's included, is left off the command.
        for (Path r : resDirs) if (Files.isDirectory(r)) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // -m makes package directories under gen for the -J R.java, and --output-text-symbols puts
        // R.txt in target/aapt, where Symbols.read takes it next. -F writes the binary resource
        // package.
        cmd.addAll(List.of("-m", "-J", aapt.resolve("gen").toString(), "--output-text-symbols", aapt.toString(), "-F", aapt.resolve("resources.ap_").toString()));
        // run throws on a non-zero exit, so a failed aapt leaves no R classes, config or stamp
        // behind.
        run(cmd, aapt.resolve("aapt.log"));

        // 6. R classes.
        Symbols app = Symbols.read(aapt.resolve("R.txt"));
        Path gen = target.resolve("generated-sources/r");
        // The main package gets a full R, with every symbol of the app table and its value.
        writeR(gen, rPackages.get(0), app, null, null);
        // Each further listed package gets an R whose nested classes extend the main R's and
        // declare no fields of their own.
        for (String pkg : rPackages.subList(1, rPackages.size())) writeR(gen, pkg, app, null, rPackages.get(0));
        // Keeps a library from writing an R over a listed package, or twice when two AARs share a
        // package.
        Set<String> done = new HashSet<>(rPackages);
        for (Lib lib : libs) {
            Path rtxt = lib.dir.resolve("R.txt");
            // done.add is reached only when the earlier checks pass, so a skipped library does not
            // claim its package.
            if (lib.pkg == null || !Files.exists(rtxt) || Files.size(rtxt) == 0 || !done.add(lib.pkg)) continue;
            // A library R lists only the library's own symbols, but takes their values from the
            // app table, because the ids in the library's R.txt are not the final ones.
            writeR(gen, lib.pkg, app, Symbols.read(rtxt), null);
        }

        // 7. Robolectric's pointer to the binary resources.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        // Written under test-classes, so the file is on the test class path.
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk="
                + aapt.resolve("resources.ap_") + "\nandroid_custom_package=" + rPackages.get(0) + "\n");
        // The stamp is written only after every step has succeeded, so an interrupted run is
        // redone next time.
        Files.writeString(stampFile, stamp);
        pruneClasses();
        System.out.println("android resources: " + libs.size() + " AARs, " + app.rows.size() + " symbols");
    }

    // ---------------------------------------------------------------- AARs

    static class Lib { String name, pkg; Path dir, manifest; }

    static Lib explode(Path aar, Path classesOut) throws IOException {
        Lib lib = new Lib();
        // For example, "foo.aar" becomes "foo". This name keys both the exploded directory and the
        // rewritten res directory.
        lib.name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        lib.dir = aapt.resolve("aar").resolve(lib.name);
        unzip(aar, lib.dir, n -> true);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(lib.dir.resolve("classes.jar"))) jars.add(lib.dir.resolve("classes.jar"));
        jars.addAll(list(lib.dir.resolve("libs"), ".jar"));
        for (Path jar : jars)
            unzip(jar, classesOut, n -> !n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|MF)") && !n.equals("module-info.class"));
        lib.manifest = lib.dir.resolve("AndroidManifest.xml");
        if (Files.exists(lib.manifest)) {
            // The package comes from the first package="…" in the manifest text, found by regex
            // rather than XML parsing. With no manifest or no match, pkg stays null and no library
            // R is written.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.manifest));
            if (m.find()) lib.pkg = m.group(1);
        }
        return lib;
    }

    /**
     * Removes from target/classes every class the compilers wrote before, keeping the AARs' classes, so a
     * source file that is out of the build can't be seen through its old classes.
     */
    static void pruneClasses() throws IOException {
        // keep holds every entry name of each exploded AAR's jars. These are the same relative
        // paths unzip wrote into target/classes.
        Set<String> keep = new HashSet<>();
        // An empty suffix matches every entry, so each exploded AAR directory is visited.
        for (Path dir : list(aapt.resolve("aar"), ""))
            for (Path jar : Stream.concat(Stream.of(dir.resolve("classes.jar")), list(dir.resolve("libs"), ".jar").stream()).collect(Collectors.toList()))
                if (Files.exists(jar)) try (ZipFile z = new ZipFile(jar.toFile())) { z.stream().forEach(e -> keep.add(e.getName())); }
        Path classes = target.resolve("classes");
        for (Path f : walk(classes)) {
            String rel = classes.relativize(f).toString().replace(File.separatorChar, '/');
            // Only .class and .kotlin_module files not found in an AAR jar are deleted, including
            // ones compiled from current sources. Other files stay.
            if (!keep.contains(rel) && (rel.endsWith(".class") || rel.endsWith(".kotlin_module"))) Files.delete(f);
        }
    }

    /**
     * A macro body is any text up to the next '<', so a macro whose body holds markup does not
     * match.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        for (Path f : walk(res)) {
            // Only files directly inside a values* directory are scanned.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static String expandMacros(String s, Map<String, String> macros) {
        for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
            // quoteReplacement keeps any '$' or '\' in a macro value literal.
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            s = sb.toString();
        }
        return s;
    }

    /**
     * Copies a library res/ tree into out. Non-XML files are copied unchanged, and XML files are
     * rewritten by regex, then have their macros expanded.
     */
    static void prepRes(Path res, Path out, Map<String, String> macros) throws IOException {
        for (Path f : walk(res)) {
            Path dest = out.resolve(res.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            String dir = f.getParent().getFileName().toString();
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
            String s = Files.readString(f);
            if (dir.startsWith("values")) {
                // The definitions were already collected by collectMacros, so they are dropped
                // from the copy.
                s = MACRO.matcher(s).replaceAll("");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // This line and the next cover both attribute orders. Only attrs named android:…
                // lose their format, since those refer to framework attributes.
                s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                // For example, <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
                // format="fraction">50%</item>. Only digits and dots before the % match.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // Removes an item whose whole content is one listed value, such as always for
                // windowLayoutInDisplayCutoutMode. The value is put into the regex unquoted.
                for (Map.Entry<String, Set<String>> e : NEW_ENUMS.entrySet())
                    for (String v : e.getValue())
                        s = s.replaceAll("<item name=\"" + Pattern.quote(e.getKey()) + "\">" + v + "</item>", "");
            } else {
                // Outside values, each quoted @id/ reference becomes @+id/, so an id that is used
                // but never declared in this tree is created.
                s = s.replace("\"@id/", "\"@+id/");
            }
            // Macros are expanded after the values-specific rewrites, in every XML file.
            Files.writeString(dest, expandMacros(s, macros));
        }
    }

    // ---------------------------------------------------------------- framework stub

    static Path frameworkStub(Path androidAll) throws Exception {
        Set<String> known = new HashSet<>();
        // Each "spec resource 0x… android:type/name:" line of the dump adds type/name to known.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                if (m.find()) known.add(m.group(1) + "/" + m.group(2));
            }
        }
        p.waitFor();
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        int count = 0;
        // With a null parent, the loader sees only the jar's classes, so android.R comes from
        // androidAll.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color", "dimen", "integer", "bool", "string", "id", "drawable")) {
                Class<?> c = Class.forName("android.R$" + type, false, cl);
                Map<Integer, Integer> typeBytes = new HashMap<>();
                List<Field> fields = new ArrayList<>();
                for (Field f : c.getDeclaredFields()) {
                    // Only static int fields count; the chosen R classes are read for their single
                    // ids.
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                    f.setAccessible(true);
                    // Counts fields by type byte, the third byte of an id laid out as 0xPPTTEEEE.
                    typeBytes.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
                    fields.add(f);
                }
                // usual is the type byte most fields share. get() throws if a class has no static
                // int fields.
                int usual = typeBytes.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
                for (Field f : fields) {
                    int id = f.getInt(null);
                    String name = f.getName();
                    // A field is stubbed only if FRAMEWORK lacks its type/name, its type byte
                    // equals usual, and its package byte is 0x01. For example, 0x01020000 has
                    // package byte 0x01 and type byte 0x02.
                    if (known.contains(type + "/" + name) || ((id >> 16) & 0xff) != usual || (id >>> 24) != 1) continue;
                    count++;
                    // Each resource gets a placeholder value. attr takes a wide format union, so
                    // most uses of it type-check.
                    values.append(switch (type) {
                        case "attr" -> "<attr name=\"" + name + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>";
                        case "color" -> "<color name=\"" + name + "\">#00000000</color>";
                        case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
                        case "integer" -> "<integer name=\"" + name + "\">0</integer>";
                        case "bool" -> "<bool name=\"" + name + "\">false</bool>";
                        case "string" -> "<string name=\"" + name + "\">" + name + "</string>";
                        case "id" -> "<item type=\"id\" name=\"" + name + "\"/>";
                        default -> "<drawable name=\"" + name + "\">#00000000</drawable>";
                    }).append('\n');
                    // public.xml pins each stub resource to its id from androidAll, so the stub's
                    // ids match the jar's.
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                }
            }
        }
        Path dir = aapt.resolve("fwstub");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/stub.xml"), values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"" + ANDROID_NS + "\" package=\"android\"/>\n");
        Path apk = aapt.resolve("fwstub.apk");
        // -x makes aapt assign extending, non-application ids, so the stub can keep the 0x01 ids
        // from public.xml.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), aapt.resolve("fwstub.log"));
        System.out.println("android resources: framework stub with " + count + " resources");
        return apk;
    }

    // ---------------------------------------------------------------- manifest merge

    static void mergeManifest(Path appManifest, List<Lib> libs, String appId, Path out) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the getAttributeNS lookups of android: and tools:
        // attributes.
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(appManifest.toFile());
        Element root = doc.getDocumentElement();
        Element app = child(root, "application");
        // What the app removes with tools:node="remove": "parent-name/name" keys.
        Set<String> removed = new HashSet<>();
        // all() returns a snapshot list, so removing elements inside the loop does not disturb it.
        for (Element e : all(root)) {
            if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) {
                Element parent = (Element) e.getParentNode();
                // A direct child of <manifest> has a parent without android:name, so its key
                // starts with '/'. For example, removing uses-permission X records "/X".
                removed.add(name(parent) + "/" + name(e));
                parent.removeChild(e);
            }
        }
        Set<String> perms = new HashSet<>();
        // Keys join tag and name, so a permission and a uses-permission with the same name are
        // kept apart.
        for (Element e : children(root, "uses-permission")) perms.add("uses-permission" + name(e));
        for (Lib lib : libs) {
            if (!Files.exists(lib.manifest)) continue;
            Element lroot = f.newDocumentBuilder().parse(lib.manifest.toFile()).getDocumentElement();
            for (Element e : children(lroot, null)) {
                String tag = e.getTagName();
                // A library's permission or uses-permission is copied once per tag and name,
                // unless the app removed it. It goes in just before <application>.
                if ((tag.equals("uses-permission") || tag.equals("permission")) && perms.add(tag + name(e))
                        && !removed.contains("/" + name(e))) {
                    root.insertBefore(doc.importNode(e, true), app);
                }
            }
            Element lapp = child(lroot, "application");
            if (lapp == null) continue;
            for (Element e : children(lapp, null)) {
                // Components are matched against removals by the application's android:name plus
                // their own.
                if (removed.contains(name(app) + "/" + name(e))) continue;
                Element mine = null;
                // A match has the same tag and android:name; if several match, the last one wins.
                for (Element c : children(app, e.getTagName())) if (name(c).equals(name(e))) mine = c;
                if (mine == null) {
                    Element copy = (Element) doc.importNode(e, true);
                    // A component the app lacks is copied without the meta-data the app removed.
                    for (Element meta : children(copy, "meta-data"))
                        if (removed.contains(name(copy) + "/" + name(meta))) copy.removeChild(meta);
                    app.appendChild(copy);
                } else {
                    // For a component the app already has, only meta-data it lacks is added. The
                    // library's attributes and other children are ignored.
                    for (Element meta : children(e, "meta-data")) {
                        boolean has = children(mine, "meta-data").stream().anyMatch(m -> name(m).equals(name(meta)));
                        if (!has && !removed.contains(name(mine) + "/" + name(meta))) mine.appendChild(doc.importNode(meta, true));
                    }
                }
            }
        }
        // The package attribute is replaced by the application id.
        root.setAttribute("package", appId);
        for (Element e : all(root)) {
            NamedNodeMap attrs = e.getAttributes();
            // Iterates backwards, because removing an attribute shifts the indices of a
            // NamedNodeMap.
            for (int i = attrs.getLength() - 1; i >= 0; i--) {
                Attr a = (Attr) attrs.item(i);
                if (TOOLS_NS.equals(a.getNamespaceURI()) || (a.getName().startsWith("xmlns:") && TOOLS_NS.equals(a.getValue()))) {
                    e.removeAttributeNode(a);
                } else if (a.getValue().contains("${applicationId}")) {
                    a.setValue(a.getValue().replace("${applicationId}", appId));
                } else if (a.getLocalName() != null && a.getLocalName().equals("foregroundServiceType")) {
                    // For example, "dataSync|shortService" becomes "dataSync". If no flag is left,
                    // the attribute is removed.
                    String kept = Arrays.stream(a.getValue().split("\\|")).filter(OLD_FGS_TYPES::contains).collect(Collectors.joining("|"));
                    if (kept.isEmpty()) e.removeAttributeNode(a); else a.setValue(kept);
                }
            }
        }
        // The merged manifest is written with indentation.
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
    }

    /**
     * Yields an empty string when there is no android:name, which is why keys can begin with '/'.
     */
    static String name(Element e) { return e.getAttributeNS(ANDROID_NS, "name"); }

    static Element child(Element e, String tag) {
        List<Element> c = children(e, tag);
        return c.isEmpty() ? null : c.get(0);
    }

    /**
     * Returns direct element children only; a null tag selects all of them.
     */
    static List<Element> children(Element e, String tag) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (tag == null || ((Element) n).getTagName().equals(tag))) out.add((Element) n);
        return out;
    }

    /**
     * Depth-first pre-order list of e and all its descendant elements.
     */
    static List<Element> all(Element e) {
        List<Element> out = new ArrayList<>(List.of(e));
        for (Element c : children(e, null)) out.addAll(all(c));
        return out;
    }

    // ---------------------------------------------------------------- R classes

    /** Rows of an R.txt: "int type name value" or "int[] styleable name { ... }". */
    static class Symbols {
        /**
         * Keyed by "type/name" and holding the split words, in R.txt order.
         */
        final Map<String, String[]> rows = new LinkedHashMap<>();

        static Symbols read(Path p) throws IOException {
            Symbols s = new Symbols();
            for (String l : Files.readAllLines(p)) {
                // The limit of 4 keeps an array body as one word. For example, "int[] styleable
                // Foo { 0x1, 0x2 }" gives the fourth word "{ 0x1, 0x2 }". Lines with fewer than
                // four words are skipped.
                String[] w = l.split(" ", 4);
                if (w.length == 4) s.rows.put(w[1] + "/" + w[2], w);
            }
            return s;
        }
    }

    /**
     * Writes pkg.R. With only, just the symbols only names (a library's own R), valued from the app's table.
     * With parent, nested classes that extend the parent R's, so every package the code names shares one table.
     */
    static void writeR(Path gen, String pkg, Symbols app, Symbols only, String parent) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        // A parent R only needs the app table's types; a library R walks its own rows; the main R
        // walks all of the app's rows.
        for (String[] w : (parent != null ? app : only != null ? only : app).rows.values()) {
            // Values always come from the app table, and a symbol the app table lacks is dropped.
            String[] v = app.rows.get(w[1] + "/" + w[2]);
            if (v == null) continue;
            StringBuilder sb = types.computeIfAbsent(w[1], k -> new StringBuilder());
            // With a parent, only the type is recorded, so the nested class is empty and inherits
            // everything.
            if (parent != null) continue;
            String value = v[3].trim();
            // An int[] value such as "{ 0x1, 0x2 }" is written as new int[] { 0x1, 0x2 }.
            sb.append("    public static final ").append(v[0]).append(' ').append(v[2]).append(" = ")
                    .append(v[0].equals("int[]") ? "new int[] " + value : value).append(";\n");
        }
        StringBuilder src = new StringBuilder("// Generated by build/AndroidResources.java from aapt's R.txt.\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            src.append("  public static class ").append(e.getKey());
            // For example, a.b.R.string extends main.R.string, where main is the first listed
            // package.
            if (parent != null) src.append(" extends ").append(parent).append(".R.").append(e.getKey());
            src.append(" {\n").append(e.getValue()).append("  }\n");
        }
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, src.append("}\n"));
    }

    // ---------------------------------------------------------------- helpers

    static void run(List<String> cmd, Path log) throws Exception {
        // Output and errors go to the log, which is read back once the process exits.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        int rc = p.waitFor();
        // Known aapt warning lines are left out of what is checked and printed.
        List<String> lines = Files.readAllLines(log).stream()
                .filter(l -> !l.contains("ResourceType W") && !l.contains("Package not found for resource")
                        && !l.contains("has no default translation"))
                .collect(Collectors.toList());
        // Any other line containing "rror" (Error or error) is printed, even on success, but only
        // a non-zero exit throws.
        if (rc != 0 || lines.stream().anyMatch(l -> l.contains("rror"))) {
            lines.forEach(System.err::println);
            if (rc != 0) throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed with " + rc);
        }
    }

    static String stamp(List<Path> aars, List<Path> testAars, String[] args) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> inputs = new ArrayList<>(aars);
        inputs.addAll(testAars);
        // The build directory is included, so editing this script forces a rebuild.
        for (String d : List.of("src/main/res", "src/main/assets", "build")) inputs.addAll(walk(base.resolve(d)));
        inputs.add(base.resolve("src/main/AndroidManifest.xml"));
        // Each input adds its path and size, plus its modification time for files other than AARs.
        // So an AAR that is replaced by another of the same size keeps the stamp. Missing files
        // add nothing.
        for (Path p : inputs)
            if (Files.exists(p)) md.update((p + ":" + Files.size(p) + ":" + (p.toString().endsWith(".aar") ? "" : Files.getLastModifiedTime(p)) + "\n").getBytes(StandardCharsets.UTF_8));
        md.update(String.join(" ", args).getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(md.digest());
    }

    /**
     * Direct entries of dir whose path ends with suffix, sorted. A missing directory gives an
     * empty list.
     */
    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /**
     * All regular files under dir at any depth, sorted. A missing directory gives an empty list.
     */
    static List<Path> walk(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static void unzip(Path zip, Path out, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path dest = out.resolve(e.getName()).normalize();
                // An entry that normalizes outside out, such as "../x", is skipped.
                if (!dest.startsWith(out)) continue;
                Files.createDirectories(dest.getParent());
                // A later entry or archive with the same path overwrites the earlier file.
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order deletes files before the directories that hold them.
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
