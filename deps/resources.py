#!/usr/bin/env python3
"""Compiles the app's res/ with every library's res/ (unpacked by prepare.py) using Debian's aapt, writes
R.java for the app and for each library package (names from the library's own R.txt, ids from the final
table) into the compile sources, and tells Robolectric where the resources are.
Usage: resources.py <app basedir> <app target dir> <deps target dir>"""
import os, re, subprocess, sys

base, target, deps = sys.argv[1:4]
src, gen = os.path.join(target, "src"), os.path.join(target, "res-gen")
libs = [l.split() for l in open(os.path.join(deps, "aars", "packages.txt")) if l.strip()]
resdirs = [os.path.join(base, "src/main/res")] + [os.path.join(d, "res") for _, d in libs if os.path.isdir(os.path.join(d, "res"))]

# ids that a library refers to as @id/x before (or without) declaring them: aapt 1 takes no forward reference
used = set()
for r in resdirs:
    for root, _, files in os.walk(r):
        for fn in files:
            if fn.endswith(".xml"):
                t = open(os.path.join(root, fn), encoding="utf-8", errors="replace").read()
                used.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', t))
os.makedirs(os.path.join(gen, "values"), exist_ok=True)
with open(os.path.join(gen, "values", "ids.xml"), "w") as f:
    f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(used)) + "</resources>\n")

# The manifest's package is the code's namespace (R stays there); the app's package name at run time is its
# application id, as Gradle keeps them apart.
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
app = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
buildconfig = open(os.path.join(base, "src/main/java", *app.split("."), "BuildConfig.java")).read()
application_id = re.search(r'APPLICATION_ID = "([^"]+)"', buildconfig).group(1)

cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", manifest, "--custom-package", app, "--rename-manifest-package", application_id,
       "-I", "/usr/share/android-framework-res/framework-res.apk",
       "-J", src, "-F", os.path.join(target, "resources.ap_"), "--output-text-symbols", target]
for r in resdirs + [gen]:
    cmd += ["-S", r]
assets = os.path.join(base, "src/main/assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
os.makedirs(src, exist_ok=True)
subprocess.run(cmd, check=True)

table = {}
for line in open(os.path.join(target, "R.txt")):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    table[(typ, name)] = (kind, value)

per_package = {}
for package, d in libs:
    rtxt = os.path.join(d, "R.txt")
    if package != app and os.path.exists(rtxt):
        names = per_package.setdefault(package, {})
        for line in open(rtxt):
            parts = line.split(" ", 3)
            # prepare.py made the framework attr android:lStar (API 31) the library's own lStar
            if len(parts) == 4 and (parts[1], parts[2].replace("_android_lStar", "_lStar")) in table:
                names.setdefault(parts[1], set()).add(parts[2])
for package, names in per_package.items():
    body = []
    for typ in sorted(names):
        body.append(f"  public static final class {typ} {{")
        for name in sorted(names[typ]):
            kind, value = table[(typ, name.replace("_android_lStar", "_lStar"))]
            if kind == "int[]":
                body.append(f"    public static final int[] {name} = {value};")
            else:
                body.append(f"    public static final int {name} = {value};")
        body.append("  }")
    d = os.path.join(src, *package.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n" + "\n".join(body) + "\n}\n")

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
os.makedirs(assets if os.path.isdir(assets) else os.path.join(target, "assets"), exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={manifest}\n"
            f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n"
            f"android_merged_assets={assets if os.path.isdir(assets) else os.path.join(target, 'assets')}\n"
            f"android_custom_package={app}\n")
