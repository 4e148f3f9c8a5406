// The Android part of the build, run by Maven before compiling (java build/AndroidPrep.java <project dir>):
// unpacks the AARs onto the class path, compiles and links the resources with Debian's aapt2 (R classes for
// the app and every library, and the resource APK that Robolectric reads), generates one view-binding class
// per layout, and writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

public class AndroidPrep {
    /**
     * This package names the generated binding classes and their R import, and it is written into
     * the Robolectric properties.
     */
    static final String APP_PACKAGE = "com.elroza.qpzjz.android";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String AAPT2 = "/usr/lib/android-sdk/build-tools/debian/aapt2";
    /**
     * Both are set at the start of main; generateBindings reads them, so it only works after main
     * has set them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // With no argument the current directory is used; the path is made absolute, so every path
        // written into the properties file is absolute too.
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = base.resolve("target");
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path compiled = Files.createDirectories(target.resolve("aapt"));
        List<String> packages = new ArrayList<>();
        List<String> libZips = new ArrayList<>();
        List<Path> aars;
        // The list is sorted so that the order of the -R arguments below stays the same from run
        // to run.
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            // For example, "appcompat.aar" becomes "appcompat", which names both its unpack
            // directory and its compiled zip.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar").resolve(name);
            // An AAR is extracted only when its directory is missing, so later runs reuse it; its
            // jars are copied into target/classes only on that first extraction.
            if (!Files.exists(dir)) {
                unzip(aar, dir);
                Path jar = dir.resolve("classes.jar");
                // Both classes.jar and the jars under libs are unpacked into the shared classes
                // directory, so a file with the same name in a later jar replaces the earlier one.
                if (Files.exists(jar)) unzip(jar, classes);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        for (Path l : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(l, classes);
                    }
                }
            }
            // The manifest is read on every run, even from a cached directory, so the package list
            // is always complete.
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Only the first package="..." in the text is taken, and duplicates are skipped,
                // so each package appears once in --extra-packages.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
            Path res = dir.resolve("res");
            // A res tree with no regular files in it is neither compiled nor linked.
            if (Files.isDirectory(res) && hasFiles(res)) {
                Path zip = compiled.resolve(name + ".zip");
                if (!Files.exists(zip)) run(AAPT2, "compile", "--dir", res.toString(), "-o", zip.toString());
                // A cached zip is still added, so every library with resources reaches the link.
                libZips.add(zip.toString());
            }
        }
        Path appZip = compiled.resolve("app.zip");
        // The app's own resources are recompiled every run, unlike the cached library zips.
        Files.deleteIfExists(appZip);
        run(AAPT2, "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appZip.toString());
        Path rDir = target.resolve("generated-sources/r");
        // The R directory is cleared first, so R classes for packages that are no longer linked do
        // not linger.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // --extra-packages makes aapt2 write an R class for each library package as well as for
        // the manifest's package; the package names are joined with ':'.
        List<String> link = new ArrayList<>(List.of(AAPT2, "link", "-o", target.resolve("resources.ap_").toString(),
                "-I", FRAMEWORK, "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--java", rDir.toString(), "--auto-add-overlay", "--extra-packages", String.join(":", packages)));
        // Library zips come first and the app's zip comes last; with overlay semantics the last
        // conflicting resource wins, so the app's resources override the libraries'.
        for (String z : libZips) { link.add("-R"); link.add(z); }
        link.add("-R");
        link.add(appZip.toString());
        run(link.toArray(new String[0]));
        generateBindings();
        // The file is written under test-classes, so it lands on the test class path as
        // com/android/tools/test_config.properties.
        Path config = Files.createDirectories(target.resolve("test-classes/com/android/tools"));
        Files.writeString(config.resolve("test_config.properties"),
                "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                        + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_merged_assets=" + base.resolve("src/main/assets") + "\n"
                        + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    // ---- view bindings, as Android's build makes them ----

    static final Set<String> VIEW_PACKAGE = Set.of("View", "ViewStub", "SurfaceView", "TextureView", "ViewGroup");

    /**
     * The tag is mapped to a class name. <view class=...> takes its class attribute, and a dotted
     * tag is already qualified. Five names go to android.view and WebView to android.webkit.
     * Anything else, for example "TextView", becomes android.widget.TextView.
     */
    static String viewClass(Element e) {
        String tag = e.getTagName();
        if (tag.equals("view")) return e.getAttribute("class");
        if (tag.contains(".")) return tag;
        if (VIEW_PACKAGE.contains(tag)) return "android.view." + tag;
        if (tag.equals("WebView")) return "android.webkit.WebView";
        return "android.widget." + tag;
    }

    /**
     * Each underscore is dropped and the character after it is uppercased; upper decides the first
     * character. "activity_main" with true gives "ActivityMain", and "title_tv" with false gives
     * "titleTv". A trailing underscore just disappears.
     */
    static String camel(String name, boolean upper) {
        StringBuilder b = new StringBuilder();
        boolean up = upper;
        for (char c : name.toCharArray()) {
            if (c == '_') { up = true; continue; }
            b.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return b.toString();
    }

    /**
     * The DOM parser here is not namespace aware, so the literal attribute name "android:id" is
     * matched. A missing attribute reads as "" and, like any other non-id value, gives null, so
     * the element gets no field.
     */
    static String idOf(Element e) {
        String id = e.getAttribute("android:id");
        if (id.startsWith("@+id/")) return id.substring(5);
        if (id.startsWith("@id/")) return id.substring(4);
        return null;
    }

    static void generateBindings() throws Exception {
        // The output directory is wiped each run, so a deleted layout leaves no stale binding
        // class behind.
        Path out = target.resolve("generated-sources/bindings/" + APP_PACKAGE.replace('.', '/') + "/databinding");
        deleteTree(out);
        Files.createDirectories(out);
        Path layouts = base.resolve("src/main/res/layout");
        // With no layout directory the output directory stays empty.
        if (!Files.isDirectory(layouts)) return;
        List<Path> files;
        try (Stream<Path> s = Files.list(layouts)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        for (Path file : files) {
            String layout = file.getFileName().toString().replaceAll("\\.xml$", "");
            // For example, activity_main.xml gives ActivityMainBinding.
            String cls = camel(layout, true) + "Binding";
            Element root = f.newDocumentBuilder().parse(file.toFile()).getDocumentElement();
            // A merge root has no view of its own, so the root is typed as View and the views are
            // later looked up in the parent.
            boolean merge = root.getTagName().equals("merge");
            String rootType = merge ? "android.view.View" : viewClass(root);
            List<String[]> fields = new ArrayList<>(); // type, name, id, kind(view|include|root)
            // The fields are collected in depth-first document order, and this order is also the
            // order of the constructor parameters and of the bind arguments.
            collect(root, true, fields);
            StringBuilder b = new StringBuilder();
            b.append("// Generated by build/AndroidPrep.java from res/layout/").append(layout).append(".xml\n");
            b.append("package ").append(APP_PACKAGE).append(".databinding;\n\n");
            b.append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n");
            b.append("import androidx.viewbinding.ViewBinding;\nimport ").append(APP_PACKAGE).append(".R;\n\n");
            b.append("public final class ").append(cls).append(" implements ViewBinding {\n");
            b.append("  private final ").append(rootType).append(" rootView;\n");
            for (String[] fd : fields) b.append("  public final ").append(fd[0]).append(' ').append(fd[1]).append(";\n");
            b.append("\n  private ").append(cls).append("(").append(rootType).append(" rootView");
            for (String[] fd : fields) b.append(", ").append(fd[0]).append(' ').append(fd[1]);
            b.append(") {\n    this.rootView = rootView;\n");
            for (String[] fd : fields) b.append("    this.").append(fd[1]).append(" = ").append(fd[1]).append(";\n");
            b.append("  }\n\n  @Override\n  public ").append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n");
            // For a merge layout, inflate attaches the views straight into parent and binds
            // against parent.
            if (merge) {
                b.append("  public static ").append(cls).append(" inflate(LayoutInflater inflater, ViewGroup parent) {\n")
                 .append("    inflater.inflate(R.layout.").append(layout).append(", parent);\n    return bind(parent);\n  }\n\n");
            } else {
                b.append("  public static ").append(cls).append(" inflate(LayoutInflater inflater) {\n")
                 .append("    return inflate(inflater, null, false);\n  }\n\n");
                // The view is inflated unattached and then added only when attachToParent is true.
                b.append("  public static ").append(cls).append(" inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n")
                 .append("    View root = inflater.inflate(R.layout.").append(layout).append(", parent, false);\n")
                 .append("    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n\n");
            }
            b.append("  public static ").append(cls).append(" bind(View rootView) {\n");
            for (String[] fd : fields) {
                // When the layout's root element has an id, that field is the root view itself,
                // cast instead of looked up.
                if (fd[3].equals("root")) {
                    b.append("    ").append(fd[0]).append(' ').append(fd[1]).append(" = (").append(fd[0]).append(") rootView;\n");
                } else if (fd[3].equals("include")) {
                    b.append("    View ").append(fd[1]).append("View = rootView.findViewById(R.id.").append(fd[2]).append(");\n")
                     .append("    if (").append(fd[1]).append("View == null) throw missing(rootView, R.id.").append(fd[2]).append(");\n")
                     .append("    ").append(fd[0]).append(' ').append(fd[1]).append(" = ").append(fd[0]).append(".bind(").append(fd[1]).append("View);\n");
                } else {
                    // An ordinary view is looked up by id; if it is absent, bind throws the
                    // exception built by missing, which names the resource.
                    b.append("    ").append(fd[0]).append(' ').append(fd[1]).append(" = rootView.findViewById(R.id.").append(fd[2]).append(");\n")
                     .append("    if (").append(fd[1]).append(" == null) throw missing(rootView, R.id.").append(fd[2]).append(");\n");
                }
            }
            b.append("    return new ").append(cls).append("((").append(rootType).append(") rootView");
            for (String[] fd : fields) b.append(", ").append(fd[1]);
            b.append(");\n  }\n\n");
            // Each generated class gets its own copy of this helper, so it needs nothing beyond
            // the imports above.
            b.append("  private static NullPointerException missing(View rootView, int id) {\n")
             .append("    return new NullPointerException(\"Missing required view with ID: \" + rootView.getResources().getResourceName(id));\n  }\n}\n");
            Files.writeString(out.resolve(cls + ".java"), b.toString());
        }
    }

    /**
     * The walk is recursive. merge, fragment and requestFocus elements never get a field, even
     * when they have an id. An include gets a field typed with the included layout's binding.
     */
    static void collect(Element e, boolean isRoot, List<String[]> fields) {
        String tag = e.getTagName();
        String id = idOf(e);
        // isRoot is true only for the top element, so only that element can become a "root" field.
        if (id != null && !tag.equals("merge") && !tag.equals("fragment") && !tag.equals("requestFocus")) {
            String name = camel(id, false);
            if (tag.equals("include")) {
                // For example, "@layout/toolbar_main" becomes the class ToolbarMainBinding.
                String inc = e.getAttribute("layout").replace("@layout/", "");
                fields.add(new String[]{APP_PACKAGE + ".databinding." + camel(inc, true) + "Binding", name, id, "include"});
            } else {
                fields.add(new String[]{viewClass(e), name, id, isRoot ? "root" : "view"});
            }
        }
        // The walk stops at an include; views inside it belong to the included layout's binding.
        if (tag.equals("include")) return;
        NodeList kids = e.getChildNodes();
        for (int i = 0; i < kids.getLength(); i++) {
            // Only element children are visited, so text and comment nodes are skipped.
            if (kids.item(i) instanceof Element) collect((Element) kids.item(i), false, fields);
        }
    }

    // ---- helpers ----

    static boolean hasFiles(Path dir) throws IOException {
        // The walk goes into subdirectories and returns true at the first regular file.
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void run(String... cmd) throws Exception {
        // aapt2's output goes to the build's own console; a non-zero exit stops the build with the
        // full command line.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // An entry whose normalized path falls outside dest is skipped, and no jar's
                // META-INF/MANIFEST.MF is written into the shared classes directory.
                Path p = dest.resolve(e.getName()).normalize();
                if (!p.startsWith(dest) || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                // Parent directories are created here, because an archive may not list directory
                // entries before the files inside them.
                Files.createDirectories(p.getParent());
                // Copying from the zip stream reads only the current entry.
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // In reverse order every child sorts before its parent, so each directory is already
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
