"""Takes the classes and resources out of the AAR libraries that Maven copied to target/aar,
packages the app's and the libraries' resources with aapt into target/resources.ap_, writes an R
class for the app and for each library package, and the Robolectric test config."""
import io
import os
import re
import subprocess
import zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
main = os.path.join(base, "src", "main")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
res_dirs = []
packages = {}

for name in sorted(os.listdir(os.path.join(target, "aar-test"))):
    with zipfile.ZipFile(os.path.join(target, "aar-test", name)) as aar:
        zipfile.ZipFile(io.BytesIO(aar.read("classes.jar"))).extractall(os.path.join(target, "test-classes"))

for name in sorted(os.listdir(os.path.join(target, "aar"))):
    with zipfile.ZipFile(os.path.join(target, "aar", name)) as aar:
        entries = aar.namelist()
        for jar in [e for e in entries if e == "classes.jar" or re.match(r"libs/.*\.jar$", e)]:
            zipfile.ZipFile(io.BytesIO(aar.read(jar))).extractall(classes)
        if any(e.startswith("res/") for e in entries):
            out = os.path.join(target, "aar-res", name)
            aar.extractall(out, [e for e in entries if e.startswith("res/")])
            res_dirs.append(os.path.join(out, "res"))
        if "R.txt" in entries:
            manifest = aar.read("AndroidManifest.xml").decode()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            packages.setdefault(package, set()).update(
                tuple(line.split()[1:3]) for line in aar.read("R.txt").decode().splitlines() if line.strip())

os.makedirs(gen, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(main, "AndroidManifest.xml"),
           "-I", "/usr/share/android-framework-res/framework-res.apk",
           "-J", gen, "-F", os.path.join(target, "resources.ap_"),
           "-A", os.path.join(main, "assets"), "--output-text-symbols", target,
           "-S", os.path.join(main, "res")]
for res in res_dirs:
    command += ["-S", res]
subprocess.run(command, check=True)

symbols = {}
for line in open(os.path.join(target, "R.txt")):
    kind, type_, name, value = line.rstrip("\n").split(" ", 3)
    symbols.setdefault(type_, {})[name] = (kind, value)

for package, names in packages.items():
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as out:
        out.write("package %s;\n\npublic final class R {\n" % package)
        for type_ in sorted({t for t, _ in names}):
            out.write("    public static final class %s {\n" % type_)
            for t, name in sorted(names):
                if t == type_ and name in symbols.get(type_, {}):
                    kind, value = symbols[type_][name]
                    out.write("        public static final %s %s = %s;\n" % (kind, name, value))
            out.write("    }\n")
        out.write("}\n")

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as out:
    out.write("android_merged_manifest=%s\n" % os.path.join(main, "AndroidManifest.xml"))
    out.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
    out.write("android_merged_assets=%s\n" % os.path.join(main, "assets"))
    out.write("android_custom_package=net.prirenia.fourcluesoneword\n")
