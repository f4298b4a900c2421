#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aar: their classes (classes.jar, libs/*.jar) go into
target/classes, the module's jar; their res/ (patched so that Debian's aapt 1 takes it), R.txt and
package name go to target/aars/<name>/. Writes target/aars/packages.txt: '<package> <dir>' a line."""
import os, re, shutil, sys, zipfile

target = sys.argv[1]
classes, out = os.path.join(target, "classes"), os.path.join(target, "aars")
shutil.rmtree(out, ignore_errors=True)
shutil.rmtree(classes, ignore_errors=True)
os.makedirs(classes)

def merge(jar):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith("/") or n.upper() == "META-INF/MANIFEST.MF" or n == "module-info.class":
                continue
            p = os.path.join(classes, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, "wb") as f:
                f.write(z.read(n))

def patch(resdir):
    macros = {}
    for root, _, files in os.walk(resdir):
        for fn in files:
            if fn.endswith(".xml"):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, fn), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
    for d in list(os.listdir(resdir)):
        if re.search(r"-v(3[0-9]|[4-9][0-9])\b", d):
            shutil.rmtree(os.path.join(resdir, d))
    for root, _, files in os.walk(resdir):
        for fn in files:
            if not fn.endswith(".xml"):
                continue
            p = os.path.join(root, fn)
            t = s = open(p, encoding="utf-8").read()
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
            t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', t)
            t = re.sub(r'<attr (?:format="[^"]*" )?name="(android:[A-Za-z]+)"(?: format="[^"]*")?', r'<attr name="\1"', t)
            if "android:lStar" in t:
                t = t.replace('<attr name="android:lStar"', '<attr name="lStar"').replace("android:lStar=", "app:lStar=")
                if "app:lStar=" in t and "xmlns:app=" not in t:
                    t = re.sub(r"(<selector\b)", r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', t, 1)
            if t != s:
                open(p, "w", encoding="utf-8").write(t)

lines = []
for aar in sorted(os.listdir(os.path.join(target, "aar"))):
    name = aar[:-4]
    d = os.path.join(out, name)
    with zipfile.ZipFile(os.path.join(target, "aar", aar)) as z:
        z.extractall(d)
    for jar in ["classes.jar"] + ["libs/" + j for j in sorted(os.listdir(os.path.join(d, "libs")))] if os.path.isdir(os.path.join(d, "libs")) else ["classes.jar"]:
        if os.path.exists(os.path.join(d, jar)):
            merge(os.path.join(d, jar))
    manifest = open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    if os.path.isdir(os.path.join(d, "res")):
        patch(os.path.join(d, "res"))
    lines.append(f"{package} {d}")
open(os.path.join(out, "packages.txt"), "w").write("\n".join(lines) + "\n")
