/*
 * Prepares AAR dependencies so a plain Maven build can compile and test an Android app against
 * them. main makes one pass over aars.txt, unpacking each AAR, patching its values XML with
 * fixValues and queuing its res folder for a single aapt command that runs only after the loop.
 * definedAttrs is shared by every fixValues call, so an attr defined by an earlier AAR becomes a
 * mere reference in later ones, and the order of aars.txt decides which definition survives.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step run by exec-maven-plugin in generate-sources (java tools/AarPrep.java TARGET BASEDIR PACKAGE [EXTRA...]).
 * Reads TARGET/aars.txt (the AARs in Maven's resolution order, written by dependency:build-classpath), then
 *  1. unzips each AAR to TARGET/aar/NAME/ and its classes.jar + libs/*.jar into TARGET/classes
 *     (on the class path of javac, kotlinc and surefire),
 *  2. runs aapt over the app's res plus every AAR's res (app first, then AARs in Maven order: first wins),
 *     writing R.java for the app, every AAR package and each EXTRA package to TARGET/generated-sources/r
 *     and TARGET/resources.ap_,
 *  3. writes TARGET/test-classes/com/android/tools/test_config.properties for Robolectric.
 */
public class AarPrep {
    /**
     * Serves both as aapt's -I include and as the source of frameworkAttrs, so the two agree on
     * which android: attrs exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"; // API 29
    public static void main(String[] args) throws Exception {
        // Fewer than three arguments ends in an ArrayIndexOutOfBoundsException; absolute paths
        // keep what is written to test_config.properties independent of the working directory.
        Path target = Path.of(args[0]).toAbsolutePath(), base = Path.of(args[1]).toAbsolutePath();
        String appPackage = args[2];
        Path classes = target.resolve("classes"), gen = target.resolve("generated-sources/r");
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), apk = target.resolve("resources.ap_");
        // The app's res is the first -S, so it wins over every AAR's res appended later;
        // --auto-add-overlay lets a resource found only in an AAR be added rather than rejected.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", apk.toString(), "-S", base.resolve("src/main/res").toString()));
        // EXTRA packages come first and in order; a package also declared by an AAR is still
        // listed once.
        Set<String> packages = new LinkedHashSet<>(List.of(args).subList(3, args.length)), definedAttrs = new HashSet<>(), frameworkAttrs = new HashSet<>();
        Process dump = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).start();
        // Collects each name after android:attr/ in the dump text, so android:attr/textColor adds
        // textColor; if the dump prints nothing, the set stays empty and fixValues treats every
        // android: attr as newer than API 29.
        Matcher fm = Pattern.compile("android:attr/(\\w+)").matcher(new String(dump.getInputStream().readAllBytes()));
        while (fm.find()) frameworkAttrs.add(fm.group(1));
        // trim drops the trailing newline so the last path stays intact; an empty aars.txt yields
        // one blank entry, skipped below.
        for (String p : Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator)) {
            if (p.isBlank()) continue;
            Path aar = Path.of(p);
            Path dir = target.resolve("aar").resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            unzip(Files.newInputStream(aar), dir);
            // classes.jar is listed even when absent because the exists check skips missing jars;
            // all jars share one classes folder, so a class found in two jars keeps the copy
            // unzipped last.
            List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
            if (Files.isDirectory(dir.resolve("libs")))
                try (var s = Files.list(dir.resolve("libs"))) { s.filter(j -> j.toString().endsWith(".jar")).forEach(jars::add); }
            for (Path jar : jars) if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes);
            if (Files.isDirectory(dir.resolve("res"))) {
                // Must run after all earlier AARs and before this res is queued, since
                // definedAttrs then holds exactly the attrs of higher-priority AARs; files are
                // rewritten in place.
                fixValues(dir.resolve("res"), definedAttrs, frameworkAttrs);
                cmd.add("-S"); cmd.add(dir.resolve("res").toString());
            }
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            // Only the first package= in the manifest counts; the app's own package is skipped
            // because aapt already writes its R from the -M manifest.
            if (m.find() && !m.group(1).equals(appPackage)) packages.add(m.group(1));
        }
        // Joined with colons, e.g. com.a:com.b; aapt writes an R for each.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Files.createDirectories(gen);
        // inheritIO sends aapt's output to the build log; any non-zero exit stops the build with
        // the full command in the message.
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "): " + String.join(" ", cmd));
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=" + appPackage + "\n");
    }

    /**
     * Makes AAR values files (written for aapt2) acceptable to aapt 1: {@code <id name=x/>} becomes
     * {@code <item type="id" name=x/>}; an attr defined (format or enum/flag values) by a higher-priority AAR is
     * only referenced here (aapt 1 rejects the same attr defined twice across overlays); an attr listed twice in
     * one declare-styleable is listed once; android: attrs are referenced, never (re)defined;
     * an android: attr newer than API 29 (android:lStar) becomes a local attr android_X (same R field name).
     */
    static void fixValues(Path res, Set<String> definedAttrs, Set<String> frameworkAttrs) throws Exception {
        List<Path> files;
        try (var s = Files.walk(res)) {
            // Only .xml files whose direct folder starts with values, such as values or
            // values-v21; sorting fixes the order across runs.
            files = s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).sorted().toList();
        }
        // Merged into definedAttrs only at the end, so an attr defined in two values files of this
        // same AAR stays defined in both.
        Set<String> mine = new HashSet<>();
        for (Path f : files) {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile());
            boolean changed = false;
            // elements snapshots the live NodeList, so replacing nodes while looping skips none.
            for (Element id : elements(doc.getElementsByTagName("id"))) {
                Element item = doc.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", id.getAttribute("name"));
                id.getParentNode().replaceChild(item, id);
                changed = true;
            }
            for (Element attr : elements(doc.getElementsByTagName("attr"))) {
                String name = attr.getAttribute("name");
                if (name.startsWith("android:") && !frameworkAttrs.contains(name.substring(8))) {
                    // newer than API 29 (android:lStar): a local attr android_X keeps the R field Styleable_android_X
                    attr.setAttribute("name", "android_" + name.substring(8));
                    // The broad format makes the renamed attr a definition, so the loop below
                    // records android_lStar in mine, or demotes it if an earlier AAR already
                    // defined it.
                    attr.setAttribute("format", "reference|float|integer|dimension|color|string|boolean");
                    changed = true;
                }
            }
            for (Element styleable : elements(doc.getElementsByTagName("declare-styleable"))) {
                Set<String> seen = new HashSet<>();
                for (Element attr : elements(styleable.getElementsByTagName("attr")))
                    if (!seen.add(attr.getAttribute("name"))) { styleable.removeChild(attr); changed = true; }
            }
            for (Element attr : elements(doc.getElementsByTagName("attr"))) {
                String name = attr.getAttribute("name");
                // A format, or enum or flag children, makes a definition; an attr with only a name
                // is a reference and is left alone.
                boolean definition = attr.hasAttribute("format") || attr.getElementsByTagName("*").getLength() > 0;
                if (!definition) continue;
                if (name.startsWith("android:") || definedAttrs.contains(name)) {
                    changed = true;
                    // A top-level definition is deleted outright; one inside a declare-styleable
                    // loses its format and children, leaving a reference that keeps the styleable
                    // entry.
                    if (attr.getParentNode().getNodeName().equals("resources")) { attr.getParentNode().removeChild(attr); continue; }
                    attr.removeAttribute("format");
                    while (attr.getFirstChild() != null) attr.removeChild(attr.getFirstChild());
                } else mine.add(name);
            }
            if (changed) TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(f.toFile()));
        }
        // Later AARs now reference this AAR's attrs instead of defining them again.
        definedAttrs.addAll(mine);
    }

    static List<Element> elements(NodeList nodes) {
        List<Element> list = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) list.add((Element) nodes.item(i));
        return list;
    }

    static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName(); // a module-info.class in target/classes would turn the app into a named module
                // Directory entries are skipped because parent folders are created from file paths
                // below.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
                // normalize then startsWith rejects an entry such as ../x that would resolve
                // outside dest.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                Files.createDirectories(out.getParent());
                // Copies only the current entry, as ZipInputStream ends its stream there;
                // REPLACE_EXISTING lets later jars and repeated builds overwrite earlier files.
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
