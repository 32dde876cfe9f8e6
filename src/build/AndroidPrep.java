/*
 * Prepares an Android project for a plain JDK build in one main pass: it unpacks library archives,
 * merges manifests, runs the resource compiler and writes a BuildConfig source. The unpack loop
 * fills three lists (resource directories, library package names and library manifests), and the
 * later steps consume them, so that loop must run first. The merged manifest has to exist before
 * aapt2 link reads it, and every compile run finishes before the link that consumes its output.
 * Helpers handle zip extraction, tree deletion, DOM parsing and writing, and a namespace-aware
 * merge. Any failed external command ends the JVM with status 1.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step run by exec-maven-plugin (generate-sources) as a JDK single-file program:
 *   java src/build/AndroidPrep.java BASEDIR TARGET APP_PACKAGE VERSION_NAME BUILD_TYPE
 *
 * 1. Unpacks every AAR that maven-dependency-plugin copied to TARGET/aar-files/{main,test}
 *    into TARGET/aars/NAME/ and extracts its classes.jar (+ libs/*.jar) into
 *    TARGET/classes (main) or TARGET/test-classes (test): Maven never puts AAR classes on a
 *    class path, but the output directories are on javac's, kotlinc's and surefire's.
 * 2. Merges the libraries' manifests into the app's (uses-permission and application
 *    children by android:name, ${applicationId} substituted) -> TARGET/AndroidManifest.xml.
 * 3. Runs Debian's aapt2 compile + link: R.java for the app package and every library
 *    package (--extra-packages), and TARGET/resources.apk, the binary resources that
 *    Robolectric loads; attr ids of type 0x03 are pinned from res/values/public.xml.
 * 4. Writes the app's BuildConfig (VERSION_NAME, BUILD_TYPE) beside R.
 */
public class AndroidPrep {
  /**
   * Namespace URI used to read and rewrite android:name attributes during the merge.
   */
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  /**
   * Attributes in this namespace are dropped from every imported element by fixAttrs.
   */
  static final String TOOLS_NS = "http://schemas.android.com/tools";

  /**
   * args must hold at least five values, or an ArrayIndexOutOfBoundsException is thrown; args[3]
   * and args[4] are read only at the BuildConfig step, after aapt2 has already run.
   */
  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]), target = Paths.get(args[1]);
    String appPkg = args[2];
    // Debian's aapt2 (package aapt): pins 0x7f03xxxx attr ids from public.xml, reads res/navigation
    String aapt2 = System.getenv().getOrDefault("AAPT2", "/usr/bin/aapt2");
    // Both tool paths can be overridden through environment variables; only the framework APK is
    // checked up front, so a missing aapt2 shows up only when run() starts it.
    String frameworkRes = System.getenv().getOrDefault("FRAMEWORK_RES",
        "/usr/share/android-framework-res/framework-res.apk");
    // fail exits here, before any output directory is created or deleted.
    if (!Files.isRegularFile(Paths.get(frameworkRes)))
      fail(frameworkRes + " missing: apt-get install aapt android-framework-res");

    // These three lists are filled only from the main scope; test AARs contribute classes but no
    // resources, packages or manifests.
    List<Path> resDirs = new ArrayList<>();
    List<String> libPkgs = new ArrayList<>();
    List<Path> libManifests = new ArrayList<>();
    for (String scope : List.of("main", "test")) {
      // Both output directories are created even when no AARs were copied.
      Path dest = target.resolve(scope.equals("main") ? "classes" : "test-classes");
      Files.createDirectories(dest);
      Path dir = target.resolve("aar-files").resolve(scope);
      if (!Files.isDirectory(dir)) continue;
      List<Path> aars = new ArrayList<>();
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.aar")) { ds.forEach(aars::add); }
      // Sorting makes extraction order deterministic: when two jars hold the same entry,
      // REPLACE_EXISTING lets the later-sorted AAR win, and resDirs keeps this order for the
      // overlays.
      Collections.sort(aars);
      for (Path aar : aars) {
        // For example, foo-1.2.aar becomes foo-1.2, the directory name under aars/.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path out = target.resolve("aars").resolve(name);
        // Cleared first so that stale files from an earlier run do not survive beside the fresh
        // extraction.
        deleteTree(out);
        // false keeps META-INF, since this raw archive is the source of the manifest, res and jars
        // read below.
        unzip(aar, out, false);
        if (Files.exists(out.resolve("classes.jar"))) unzip(out.resolve("classes.jar"), dest, true);
        Path libs = out.resolve("libs");
        if (Files.isDirectory(libs))
          try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
            for (Path j : ds) unzip(j, dest, true);
          }
        // Test-scope AARs stop here, after their classes are extracted.
        if (!scope.equals("main")) continue;
        Path manifest = out.resolve("AndroidManifest.xml");
        if (Files.exists(manifest)) {
          libManifests.add(manifest);
          String p = parse(manifest).getDocumentElement().getAttribute("package");
          // Packages are deduplicated, and the app's own package is excluded because the link
          // already writes R for it.
          if (!p.isEmpty() && !p.equals(appPkg) && !libPkgs.contains(p)) libPkgs.add(p);
        }
        Path res = out.resolve("res");
        // Empty res directories are skipped, so they get neither a compile run nor an overlay.
        if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
          resDirs.add(res);
        }
      }
    }

    Path mergedManifest = target.resolve("AndroidManifest.xml");
    // The merge waits for the loop because it needs every main-scope library manifest; the app
    // manifest path is fixed under BASEDIR.
    mergeManifests(base.resolve("src/main/AndroidManifest.xml"), libManifests, appPkg, mergedManifest);

    Path gen = target.resolve("generated-sources/aapt");
    // Generated sources are wiped on each run, so R classes of libraries that were removed do not
    // linger.
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = target.resolve("resources.apk");
    Path appRes = base.resolve("src/main/res");
    Path assets = base.resolve("src/main/assets");
    List<String> cmd;
    {
      new File(aapt2).setExecutable(true);
      Path flat = target.resolve("aapt2-flat");
      deleteTree(flat);
      Files.createDirectories(flat);
      List<Path> flats = new ArrayList<>();
      // Names come from the AAR directory, e.g. aars/foo-1.2/res yields foo-1.2.flata; flats and
      // dirs stay index-aligned, with the app last in both.
      for (Path r : resDirs) flats.add(flat.resolve(r.getParent().getFileName() + ".flata"));
      flats.add(flat.resolve("app.flata"));
      List<Path> dirs = new ArrayList<>(resDirs);
      dirs.add(appRes);
      // Each directory is compiled in turn; a non-zero exit stops the whole program through fail.
      for (int i = 0; i < dirs.size(); i++)
        run(List.of(aapt2, "compile", "--dir", dirs.get(i).toString(), "-o", flats.get(i).toString()));
      // --auto-add-overlay lets overlays add resources that earlier units do not define; R.txt
      // receives the full symbol list.
      cmd = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(), "-I", frameworkRes,
          "--manifest", mergedManifest.toString(), "--auto-add-overlay",
          "--java", gen.toString(), "--output-text-symbols", target.resolve("R.txt").toString()));
      // aapt2: every unit as an overlay (-R); the last one wins, so the app's comes last
      for (Path f : flats) { cmd.add("-R"); cmd.add(f.toString()); }
    }
    // Colon-joined, e.g. libraries a.b and c.d give a.b:c.d, so R is also generated under each
    // library package.
    if (!libPkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", libPkgs)); }
    // Assets are optional and are passed only when the directory exists.
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    run(cmd);
    // The package maps to a path, e.g. a.b.c becomes a/b/c/BuildConfig.java inside gen, beside the
    // generated R.
    Path bc = gen.resolve(appPkg.replace('.', '/')).resolve("BuildConfig.java");
    Files.createDirectories(bc.getParent());
    // DEBUG is false only for exactly "release"; debug, or even Release, yields true.
    Files.writeString(bc, "package " + appPkg + ";\n\npublic final class BuildConfig {\n"
        + "  public static final String APPLICATION_ID = \"" + appPkg + "\";\n"
        + "  public static final String VERSION_NAME = \"" + args[3] + "\";\n"
        + "  public static final String BUILD_TYPE = \"" + args[4] + "\";\n"
        + "  public static final boolean DEBUG = " + !"release".equals(args[4]) + ";\n}\n");
    System.out.println("[android-prep] " + resDirs.size() + " AAR res dirs, "
        + libPkgs.size() + " library R packages, apk " + apk);
  }

  /**
   * Echoes the command, then runs it with the child sharing this console and blocks until it
   * exits.
   */
  static void run(List<String> cmd) throws Exception {
    System.out.println("[android-prep] " + String.join(" ", cmd));
    int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
    if (rc != 0) fail(cmd.get(0) + " failed with exit code " + rc);
  }

  /**
   * System.exit(1) never returns, so callers continue only on success, and the calling process
   * sees status 1.
   */
  static void fail(String msg) { System.err.println("[android-prep] " + msg); System.exit(1); }

  /**
   * Entries are streamed straight to disk, with parents created as needed and existing files
   * overwritten, so repeated calls into one dest layer the archives.
   */
  static void unzip(Path zip, Path dest, boolean skipMetaInf) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        // keep META-INF/*.kotlin_module: kotlinc finds top-level functions through them
        if (skipMetaInf && n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
        // normalize plus startsWith drops entries that resolve outside dest, e.g. a name beginning
        // with ../ is skipped.
        Path p = dest.resolve(n).normalize();
        if (!p.startsWith(dest)) continue;
        if (e.isDirectory()) { Files.createDirectories(p); continue; }
        Files.createDirectories(p.getParent());
        // Files.copy reads only up to the end of the current entry, so the loop can continue with
        // the next entry.
        Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Children are deleted before parents: reverse ordering puts a/b/c ahead of a/b and a.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var s = Files.walk(p)) {
      s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
    }
  }

  static Document parse(Path f) throws Exception {
    DocumentBuilderFactory f2 = DocumentBuilderFactory.newInstance();
    // Namespace awareness is required for the getAttributeNS and getNamespaceURI calls in the
    // merge.
    f2.setNamespaceAware(true);
    return f2.newDocumentBuilder().parse(f.toFile());
  }

  static void write(Document d, Path f) throws Exception {
    // A default identity transformer: only the encoding is set, and no indentation is added.
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    t.transform(new DOMSource(d), new StreamResult(f.toFile()));
  }

  /**
   * Returns element children in document order, skipping text and comment nodes.
   */
  static List<Element> children(Element e) {
    List<Element> out = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element) out.add((Element) n);
    return out;
  }

  /** A small manifest merger: enough for component registrars, services, meta-data. */
  static void mergeManifests(Path app, List<Path> libs, String appPkg, Path out) throws Exception {
    // Library nodes are imported into the app document, never the reverse, and the result is
    // written to out.
    Document d = parse(app);
    Element root = d.getDocumentElement();
    // An app manifest with no application element throws NoSuchElementException, which stops the
    // build.
    Element application = children(root).stream()
        .filter(e -> e.getTagName().equals("application")).findFirst().orElseThrow();
    // Libraries merge in list order, and for a duplicate name the first copy wins, because later
    // copies are added only when absent.
    for (Path lib : libs) {
      Element lroot = parse(lib).getDocumentElement();
      String libPkg = lroot.getAttribute("package");
      for (Element e : children(lroot)) {
        if (e.getTagName().equals("uses-permission")) {
          // Permissions are inserted before application so they stay ahead of it; duplicates are
          // skipped by resolved name.
          if (find(root, "uses-permission", name(e, libPkg)) == null)
            root.insertBefore(imported(d, e, appPkg, libPkg), application);
        } else if (e.getTagName().equals("application")) {
          for (Element c : children(e)) {
            // Matching is by tag plus resolved android:name, so unnamed elements match another
            // unnamed element of the same tag.
            Element existing = find(application, c.getTagName(), name(c, libPkg));
            if (existing == null) {
              application.appendChild(imported(d, c, appPkg, libPkg));
            } else {
              // When the component already exists, only its missing children are appended, and its
              // own attributes stay as the app wrote them.
              for (Element cc : children(c))   // e.g. registrars of ComponentDiscoveryService
                if (find(existing, cc.getTagName(), name(cc, libPkg)) == null)
                  existing.appendChild(imported(d, cc, appPkg, libPkg));
            }
          }
        }
      }
    }
    write(d, out);
  }

  /**
   * A name starting with a dot gets the package prefixed, e.g. .Svc under x.y gives x.y.Svc;
   * absolute names pass through.
   */
  static String name(Element e, String pkg) {
    String n = e.getAttributeNS(ANDROID_NS, "name");
    return n.startsWith(".") ? pkg + n : n;
  }

  static Element find(Element parent, String tag, String name) {
    for (Element c : children(parent))
      if (c.getTagName().equals(tag) && name(c, "").equals(name)) return c;
    return null;
  }

  static Element imported(Document d, Element e, String appPkg, String libPkg) {
    // A deep import copies the whole subtree into d, so the library document is not needed
    // afterwards.
    Element c = (Element) d.importNode(e, true);
    fixAttrs(c, appPkg, libPkg);
    return c;
  }

  static void fixAttrs(Element e, String appPkg, String libPkg) {
    NamedNodeMap attrs = e.getAttributes();
    // Iterates backward because removing a tools attribute shrinks the live NamedNodeMap, and a
    // forward pass would skip the next attribute.
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) attrs.item(i);
      if (TOOLS_NS.equals(a.getNamespaceURI())) { e.removeAttributeNode(a); continue; }
      // The placeholder is replaced in every attribute value, e.g. ${applicationId}.provider under
      // a.b becomes a.b.provider.
      String v = a.getValue().replace("${applicationId}", appPkg);
      if (ANDROID_NS.equals(a.getNamespaceURI()) && a.getLocalName().equals("name") && v.startsWith("."))
        v = libPkg + v;
      a.setValue(v);
    }
    // Recursion applies the same rewriting to the whole imported subtree.
    for (Element c : children(e)) fixAttrs(c, appPkg, libPkg);
  }
}
