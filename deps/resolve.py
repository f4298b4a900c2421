#!/usr/bin/env python3
"""Resolves the app's libraries the way Gradle does and writes them, flat, into deps/pom.xml.

Maven 3.8 cannot take Google's POMs as they are (AAR dependencies without <type>, strict ranges that it
rejects as conflicts). This reads the POMs of the registry from a short list of top-level libraries:
the highest requested version wins, a range counts as its lower bound, a POM's dependencyManagement is a
constraint, a multiplatform root X gives way to X-android / X-jvm. Each result is written with its own
<type> and a *:* exclusion, so that Maven takes the list as it is.
Usage: python3 deps/resolve.py   (rewrites the part of deps/pom.xml between the RESOLVED markers)
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = os.environ.get("MAVEN_REPO_URL", "https://repo.maven.apache.org/maven2")
CACHE = os.path.expanduser("~/.cache/deps-resolve")
HERE = os.path.dirname(os.path.abspath(__file__))

TOP = """
androidx.compose.ui:ui:1.7.6 androidx.compose.foundation:foundation:1.7.6
androidx.compose.material:material:1.7.6 androidx.compose.material:material-icons-core:1.7.6
androidx.compose.material:material-icons-extended:1.7.6 androidx.compose.animation:animation:1.7.6
androidx.compose.runtime:runtime:1.7.6
androidx.activity:activity-compose:1.9.3 androidx.activity:activity-ktx:1.9.3
androidx.appcompat:appcompat:1.7.0 com.google.android.material:material:1.12.0
androidx.drawerlayout:drawerlayout:1.2.0 androidx.cardview:cardview:1.0.0 androidx.recyclerview:recyclerview:1.3.2
androidx.navigation:navigation-fragment-ktx:2.9.5 androidx.navigation:navigation-ui-ktx:2.9.5
androidx.lifecycle:lifecycle-viewmodel-ktx:2.9.0 androidx.lifecycle:lifecycle-livedata:2.9.0
androidx.room:room-runtime:2.4.2 androidx.room:room-ktx:2.4.2 androidx.databinding:viewbinding:8.7.2
com.google.dagger:hilt-android:2.38.1
com.squareup.retrofit2:retrofit:2.9.0 com.squareup.retrofit2:converter-gson:2.9.0
com.squareup.okhttp3:okhttp:4.12.0 com.squareup.okhttp3:logging-interceptor:4.12.0 com.google.code.gson:gson:2.10.1
com.github.bumptech.glide:glide:4.16.0 com.github.skydoves:landscapist-glide:1.3.7
com.github.pwittchen:reactivenetwork-rx2:3.0.8 io.reactivex.rxjava2:rxandroid:2.1.1
com.amazonaws:aws-android-sdk-s3:2.74.0 com.google.android.gms:play-services-tasks:18.1.0
org.jetbrains.kotlinx:kotlinx-coroutines-android:1.8.1
org.jetbrains.kotlin:kotlin-stdlib:2.2.20 org.jetbrains.kotlin:kotlin-parcelize-runtime:2.2.20
androidx.compose.ui:ui-test-junit4:1.7.6 androidx.compose.ui:ui-test-manifest:1.7.6
androidx.test:core:1.6.1 androidx.test.ext:junit:1.2.1
""".split()
SKIP = {"junit:junit", "org.hamcrest:hamcrest-core", "org.hamcrest:hamcrest-library", "org.hamcrest:hamcrest"}

def fetch(g, a, v, ext="pom"):
    rel = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    path = os.path.join(CACHE, rel)
    if not os.path.exists(path):
        os.makedirs(os.path.dirname(path), exist_ok=True)
        try:
            data = urllib.request.urlopen(f"{REPO}/{rel}", timeout=60).read()
        except Exception:
            data = b""
        open(path, "wb").write(data)
    return open(path, "rb").read()

def exists(g, a, v, ext):
    url = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    try:
        return urllib.request.urlopen(urllib.request.Request(url, method="HEAD"), timeout=60).status == 200
    except Exception:
        return False

def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)]

def strip(t):
    for e in t.iter():
        e.tag = e.tag.split("}")[-1]
    return t

POMS = {}
def pom(g, a, v):
    k = (g, a, v)
    if k in POMS:
        return POMS[k]
    data = fetch(g, a, v)
    if not data:
        POMS[k] = None
        return None
    root = strip(ET.fromstring(data))
    props, mgmt = {}, {}
    par = root.find("parent")
    if par is not None:
        pp = pom(par.findtext("groupId"), par.findtext("artifactId"), par.findtext("version"))
        if pp:
            props.update(pp["props"]); mgmt.update(pp["mgmt"])
    gid = root.findtext("groupId") or par.findtext("groupId")
    ver = root.findtext("version") or par.findtext("version")
    props.update({"project.version": ver, "project.groupId": gid, "pom.version": ver, "version": ver,
                  "project.parent.version": par.findtext("version") if par is not None else ver})
    for p in (root.find("properties") or []):
        props[p.tag] = (p.text or "").strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
        return s.strip()
    for d in root.findall("dependencyManagement/dependencies/dependency"):
        dg, da, dv = sub(d.findtext("groupId")), sub(d.findtext("artifactId")), sub(d.findtext("version"))
        if d.findtext("scope") == "import":
            bp = pom(dg, da, dv)
            if bp:
                for kk, vv in bp["mgmt"].items():
                    mgmt.setdefault(kk, vv)
        else:
            mgmt[(dg, da)] = dv
    deps = []
    for d in root.findall("dependencies/dependency"):
        scope = d.findtext("scope") or "compile"
        if scope not in ("compile", "runtime") or (d.findtext("optional") or "").strip() == "true":
            continue
        dg, da = sub(d.findtext("groupId")), sub(d.findtext("artifactId"))
        dv = sub(d.findtext("version")) or mgmt.get((dg, da), "")
        deps.append((dg, da, dv))
    POMS[k] = {"props": props, "mgmt": mgmt, "deps": deps, "packaging": sub(root.findtext("packaging")) or "jar"}
    return POMS[k]

def served(g, a, v):
    """The version itself where the registry has it, else the nearest served one above it."""
    if fetch(g, a, v):
        return v
    try:
        rel = f"{g.replace('.', '/')}/{a}/maven-metadata.xml"
        vs = re.findall(r"<version>([^<]+)</version>", urllib.request.urlopen(f"{REPO}/{rel}", timeout=60).read().decode())
    except Exception:
        return v
    up = sorted((x for x in vs if vkey(x) >= vkey(v) and "-" not in x), key=vkey)
    return up[0] if up else v

def lower(v):
    m = re.match(r"^[\[(]\s*([^,\])]*)", v)
    return m.group(1).strip() if m else v

def resolve():
    want = {}
    for s in TOP:
        g, a, v = s.split(":")
        want[(g, a)] = v
    while True:
        req = {k: {v} for k, v in want.items()}
        seen, todo, constraints = set(), list(want), []
        while todo:
            k = todo.pop()
            if k in seen:
                continue
            seen.add(k)
            p = pom(k[0], k[1], max(req[k], key=vkey))
            if not p:
                continue
            constraints.append(p["mgmt"])
            for dg, da, dv in p["deps"]:
                if f"{dg}:{da}" in SKIP or not dv:
                    continue
                req.setdefault((dg, da), set()).add(lower(dv))
                todo.append((dg, da))
        for c in constraints:
            for k, v in c.items():
                if k in seen and v and "$" not in v:
                    req[k].add(lower(v))
        new = {k: served(*k, max(vs, key=vkey)) for k, vs in req.items() if k in seen}
        if new == want:
            return want
        want = new

def main():
    got = resolve()
    rows = []
    for (g, a), v in sorted(got.items()):
        p = pom(g, a, v)
        if p is None:
            print("missing", g, a, v, file=sys.stderr)
            continue
        kids = {(dg, da) for dg, da, _ in p["deps"]}
        if (g, a + "-android") in kids or (g, a + "-jvm") in kids:
            continue
        typ = "aar" if p["packaging"] == "aar" else "jar"
        if p["packaging"] == "pom":  # some publish an AAR under a POM that says "pom"
            typ = next((e for e in ("aar", "jar") if exists(g, a, v, e)), None)
            if typ is None:
                continue
        opt = "<optional>true</optional>" if typ == "aar" else ""
        rows.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                    f"<type>{typ}</type>{opt}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                    f"</exclusion></exclusions></dependency>")
    path = os.path.join(HERE, "pom.xml")
    text = open(path).read()
    text = re.sub(r"(<!-- RESOLVED -->\n).*?(\s*<!-- /RESOLVED -->)", lambda m: m.group(1) + "\n".join(rows) + m.group(2),
                  text, flags=re.S)
    open(path, "w").write(text)
    print(len(rows), "libraries")

main()
