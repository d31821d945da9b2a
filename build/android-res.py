# Android resource step of the Maven build (generate-sources), in place of the Android Gradle plugin:
# puts each AAR's classes on the class path, links the app's and the AARs' res/ with aapt into
# resources.ap_ and the app's R.java, writes each library's R from its own R.txt with the linked ids,
# and the test_config.properties through which Robolectric loads the linked resources.
# androidx/cardview/R.java is checked in: its ids are pinned with a public.xml overlay.
import os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
root = os.path.dirname(target)
app_package = "com.fenmelin.cryptowallet"
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
gen = os.path.join(target, "generated-sources/r")


def aar_list(name):
    text = open(os.path.join(target, name)).read().strip()
    return [p for p in text.split(os.pathsep) if p]


def unpack(aar, classes_dir):
    out = os.path.join(target, "aar", os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        zipfile.ZipFile(aar).extractall(out)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith("META-INF/")])
    return out


def rewrite_res(src, dst):
    # aapt v1 reads aapt2's syntax in a few places differently: rewrite copies.
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    for folder in os.listdir(dst):
        for f in os.listdir(os.path.join(dst, folder)):
            path = os.path.join(dst, folder, f)
            if not f.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            new = text
            if folder.startswith("values"):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
                new = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', new)
            else:
                new = new.replace('="@id/', '="@+id/')
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def read_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def aapt(res_dirs, r_txt_dir, java_dir):
    os.makedirs(r_txt_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
           "-M", manifest, "-I", framework, "--min-sdk-version", "21", "--target-sdk-version", "34",
           "-A", os.path.join(root, "src/main/assets"), "--output-text-symbols", r_txt_dir,
           "-F", os.path.join(target, "resources.ap_")]
    for d in res_dirs:
        cmd += ["-S", d]
    os.makedirs(java_dir, exist_ok=True)
    cmd += ["-J", java_dir]
    subprocess.run(cmd, check=True)
    return read_symbols(os.path.join(r_txt_dir, "R.txt"))


def cardview_pins(first_pass):
    # The checked-in androidx.cardview.R fixes type ids and entry ids: pin those, and pin one entry
    # of every other type so that aapt numbers no type into a pinned slot.
    given = open(os.path.join(root, "src/main/java/androidx/cardview/R.java")).read()
    pins, fixed = [], {}
    for kind, body in re.findall(r"class (\w+) \{(.*?)\n    \}", given, re.S):
        if kind == "styleable":
            continue
        for name, value in re.findall(r"int (\w+) = (\d+);", body):
            value = int(value)
            fixed[kind] = (value >> 16) & 0xff
            pins.append((kind, name.replace("_", ".") if kind == "style" else name, value))
    types = []
    for _value, kind in sorted((int(v, 16), k) for (k, _n), (t, v) in first_pass.items() if k != "styleable"):
        if kind not in types:
            types.append(kind)
    free = [i for i in range(2, 0x40) if i not in fixed.values()]
    for kind in types:
        if kind not in fixed:
            fixed[kind] = free.pop(0)
            name = sorted(n for (k, n) in first_pass if k == kind)[0]
            pins.append((kind, name, 0x7f000000 | fixed[kind] << 16))
    pin_dir = os.path.join(target, "pins")
    os.makedirs(os.path.join(pin_dir, "values"), exist_ok=True)
    with open(os.path.join(pin_dir, "values/public.xml"), "w") as f:
        f.write("<resources>\n")
        for kind, name, value in pins:
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
        f.write("</resources>\n")
    return pin_dir


def library_r(package, lib_r_txt, symbols):
    classes = {}
    for (kind, name) in read_symbols(lib_r_txt):
        if (kind, name) in symbols:
            classes.setdefault(kind, []).append((name,) + symbols[(kind, name)])
    out = ["package %s;\n\npublic final class R {" % package]
    for kind in sorted(classes):
        out.append("    public static final class %s {" % kind)
        for name, jtype, value in sorted(classes[kind]):
            out.append("        public static final %s %s = %s;" % (jtype, name, value.replace("{", "new int[] {")))
        out.append("    }")
    out.append("}\n")
    path = os.path.join(gen, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(out))


classes_dir = os.path.join(target, "classes")
test_classes_dir = os.path.join(target, "test-classes")
res_dirs, libraries = [os.path.join(root, "src/main/res")], []
for aar in aar_list("aars.txt"):
    out = unpack(aar, classes_dir)
    package = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read()).group(1)
    if os.path.isdir(os.path.join(out, "res")):
        fixed_res = os.path.join(target, "aar-res", os.path.basename(out))
        rewrite_res(os.path.join(out, "res"), fixed_res)
        res_dirs.append(fixed_res)
    if os.path.isfile(os.path.join(out, "R.txt")) and package not in ("androidx.cardview", app_package):
        libraries.append((package, os.path.join(out, "R.txt")))
for aar in aar_list("test-aars.txt"):
    unpack(aar, test_classes_dir)

first = aapt(res_dirs, os.path.join(target, "r-first"), os.path.join(target, "r-first"))
pin_dir = cardview_pins(first)
shutil.rmtree(gen, ignore_errors=True)
symbols = aapt(res_dirs[:1] + [pin_dir] + res_dirs[1:], os.path.join(target, "r"), gen)
for package, r_txt in dict(libraries).items():
    library_r(package, r_txt, symbols)

config_dir = os.path.join(test_classes_dir, "com/android/tools")
os.makedirs(config_dir, exist_ok=True)
with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\n" % manifest)
    f.write("android_merged_assets=%s\n" % os.path.join(root, "src/main/assets"))
    f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
    f.write("android_custom_package=%s\n" % app_package)
