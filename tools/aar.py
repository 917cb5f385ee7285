#!/usr/bin/env python3
"""Android AARs and resources for a plain Maven build (Debian's aapt v1, no Android SDK, no Gradle).

aar.py deps REPO POM MVN   pom.xml runs this at validate, before Maven resolves POM's dependencies:
  - Gradle-published POMs in the local repository REPO lose `<type>aar</type>` and exact version
    ranges `[1.2]`/`[1.2,1.2]`, so Maven asks for jars and can settle version conflicts;
  - each dependency that exists only as an AAR gets its classes.jar (+ libs/*.jar) written into
    REPO as the jar of the same coordinates (so it is on every Maven class path);
  - the res/ of the selected AARs is unpacked into build/aar/, rewritten for aapt v1;
  - where Maven's nearest-wins chose a lower version than some POM asks for (Gradle would take
    the highest), a <dependency> line to pin in dependencyManagement is printed.
  Does nothing while build/aar is newer than POM and this script and all its files exist.
aar.py res PACKAGES        app.xml runs this at generate-sources:
  - src/main/java, less what build-excludes.txt lists (files or folders that do not compile yet),
    is copied to target/java with stubs/, which Kotlin and javac compile;
  - aapt packages src/main/AndroidManifest.xml + src/main/res + the AAR res into
    target/resources.apk (what Robolectric loads) and writes the complete R class to
    target/r/<app package>/aapt/R.java; every AAR package and each of PACKAGES (colon-separated)
    gets an R whose nested classes extend it. A committed src/main/java/<app package>/R.java is
    checked against the packaged ids (src/main/res/values/public.xml pins them); without one the
    app package gets a generated R too.
"""
import re, subprocess, sys, zipfile
from pathlib import Path

FRAMEWORK, FRAMEWORK_API = '/usr/share/android-framework-res/framework-res.apk', 29
out = Path('build/aar')
deps, resdirs = out / 'deps.txt', out / 'res.txt'
GAV = r'([\w.-]+):([\w.-]+):(?:jar|aar):([\w.-]+)'


def mvn(*args):
    r = subprocess.run([MVN, '-B', '-ntp', '-Dmaven.repo.local=%s' % REPO, *args], capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr


def normalize_poms():
    for p in REPO.rglob('*.pom'):
        s = p.read_text(errors='replace')
        if 'published-with-gradle-metadata' in s or '<type>aar</type>' in s:
            t = re.sub(r'\s*<type>aar</type>', '', s)
            t = re.sub(r'<version>\[([^,\]\[]+)(?:,\1)?\]</version>', r'<version>\1</version>', t)
            if t != s:
                p.write_text(t)


def install_jars(missing):
    """Fetch the .aar of each missing jar in one Maven run; write its classes as the jar."""
    fetch = out / 'fetch-pom.xml'
    fetch.write_text('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>fetch</artifactId>'
                     '<version>0</version><dependencies>%s</dependencies></project>' % ''.join(
                         '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>aar'
                         '</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion>'
                         '</exclusions></dependency>' % m for m in missing))
    mvn('-f', str(fetch), 'dependency:resolve')
    absent, pom_only = [], []
    for g, a, v in missing:
        d = REPO / g.replace('.', '/') / a / v
        jar, aar, pom = (d / ('%s-%s.%s' % (a, v, x)) for x in ('jar', 'aar', 'pom'))
        if jar.is_file():
            continue
        if not aar.is_file() and not (pom.is_file() and not_found(jar) and not_found(aar)):
            if pom.is_file() or not not_found(pom):
                sys.exit('aar.py: downloading %s:%s:%s failed; build again (with -U if Maven cached it)' % (g, a, v))
            absent.append('%s:%s:%s' % (g, a, v))
            continue
        with zipfile.ZipFile(jar, 'w') as zout:
            if not aar.is_file():   # a POM-only root (Gradle metadata): Maven can use nothing of it
                pom_only.append('%s:%s:%s' % (g, a, v))
                continue
            seen = set()
            with zipfile.ZipFile(aar) as zin:
                for n in [n for n in zin.namelist() if n == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', n)]:
                    with zin.open(n) as f, zipfile.ZipFile(f) as zj:
                        for e in zj.infolist():
                            if e.filename not in seen and not e.is_dir():
                                seen.add(e.filename)
                                zout.writestr(e, zj.read(e))
    if pom_only:
        print('aar.py: POM-only artifacts (Gradle metadata roots), given empty jars:', ', '.join(pom_only))
    if absent:
        sys.exit('aar.py: not served (no POM, jar or aar): %s; exclude it in %s' % (', '.join(absent), POM))


def not_found(f):
    """Maven's own record that the server has no such file (an empty error, not a transfer error)."""
    done = Path(str(f) + '.lastUpdated')
    return done.is_file() and not re.search(r'\.error=\S', done.read_text())


def resolve():
    for _ in range(5):
        rc, log = mvn('-f', POM, 'dependency:list', '-DoutputAbsoluteArtifactFilename', '-DoutputFile=' + str(deps.resolve()))
        if rc == 0:
            return
        normalize_poms()
        err = re.sub(r'for project \S+', '', '\n'.join(l for l in log.splitlines() if l.startswith('[ERROR]')))
        if 'version conflict' not in err:
            missing = sorted(set(re.findall(GAV, err)))
            if not missing:
                sys.exit(log)
            install_jars(missing)
    sys.exit(log)


def sanitize(s, fw, macros):
    """Rewrite aapt2-only syntax for aapt v1; drop what the older framework (API 29) lacks."""
    s = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', s)
    for _ in range(5):
        s = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), s)
    s = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = s.replace('"@id/', '"@+id/')   # aapt v1 wants an id defined before it is referenced
    s = re.sub(r'<dimen name="([^"]*)">([\d.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    s = re.sub(r'<font name="([^"]*)">', r'<item type="font" name="\1">', s).replace('</font>', '</item>')
    s = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', s)   # no redefining
    unknown = lambda m: '' if 'attr/' + m.group(1) not in fw else m.group(0)
    s = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', unknown, s)
    s = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>', unknown, s)
    s = re.sub(r'\s+android:(\w+)="[^"]*"', unknown, s)

    def dedupe(block):   # aapt v1 rejects an attr listed twice in one declare-styleable
        seen = set()
        once = lambda m: '' if m.group(1) in seen or seen.add(m.group(1)) else m.group(0)
        return re.sub(r'<attr [^>]*?name="([^"]+)"[^>]*?/>', once, block.group(0))
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, s, flags=re.S)


def extract_res():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    fw = set(re.findall(r'spec resource 0x\w+ android:(\w+/\w+): flags=0x4', dump))   # public names
    lines = []
    for g, jar in re.findall(r'([\w.-]+):[\w.-]+:jar:\S+?:\w+:(/\S+)\.jar', deps.read_text()):
        aar = Path(jar + '.aar')
        if not aar.is_file():
            continue
        dest = out / (g + '_' + aar.stem)
        with zipfile.ZipFile(aar) as z:
            files = {n: z.read(n) for n in z.namelist() if n.startswith('res/') and not n.endswith('/')
                     and int((re.findall(r'^res/[^/]*-v(\d+)[-/]', n) or [0])[0]) <= FRAMEWORK_API}
            pkg = (re.findall(rb'package="([^"]+)"', z.read('AndroidManifest.xml')) or [b'-'])[0].decode()
        macros = dict(re.findall(r'<macro name="([^"]*)">([^<]*)</macro>',
                                 ''.join(d.decode() for n, d in files.items() if '/values' in n)))
        for n, data in files.items():
            (dest / n).parent.mkdir(parents=True, exist_ok=True)
            (dest / n).write_bytes(sanitize(data.decode(), fw, macros).encode() if n.endswith('.xml') else data)
        lines.append('%s %s' % (pkg, dest / 'res' if files else '-'))
    resdirs.write_text('\n'.join(lines) + '\n')


def downgrades():
    tree = out / 'tree.txt'
    mvn('-f', POM, 'dependency:tree', '-Dverbose', '-DoutputFile=' + str(tree.resolve()))
    key = lambda v: [(0, int(x)) if x.isdigit() else (-1, x) for x in re.split(r'[.-]', v)] + [(-0.5, '')]
    sel, hi = {}, {}
    text = tree.read_text()
    found = re.findall(r'([\w.-]+):([\w.-]+):jar:([\w.-]+):\w+ - omitted for conflict with ([\w.-]+)\)', text) + [
        (g, a, v, w) for g, a, w, v in re.findall(r'([\w.-]+):([\w.-]+):jar:([\w.-]+):\w+ (?:- |\()version managed from ([\w.-]+)', text)]
    for g, a, v, w in found:   # v asked for, w chosen
        sel[g, a], hi[g, a] = w, max(hi.get((g, a), v), v, key=key)
    keep = re.findall(r'<groupId>(.*?)</groupId><artifactId>(.*?)</artifactId>.*<!-- keep', Path(POM).read_text())
    kept = lambda g, a: any((g, a) == k or (k[1].endswith('-bom') and g.startswith(k[0])) for k in keep)
    return ['<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version></dependency>'
            % (g, a, v) for (g, a), v in sorted(hi.items()) if key(v) > key(sel[g, a]) and not kept(g, a)]


def up_to_date():
    if not resdirs.is_file() or deps.stat().st_mtime < max(Path(POM).stat().st_mtime, Path(__file__).stat().st_mtime):
        return False
    files = re.findall(r':(/\S+\.jar)', deps.read_text()) + re.findall(r' (\S+/res)$', resdirs.read_text(), re.M)
    return all(Path(f).exists() for f in files)


def sources():
    """Copy src/main/java into target/java, less the paths that build-excludes.txt lists."""
    import shutil
    src, dst = Path('src/main/java'), Path('target/java')
    skip = {l.split('#')[0].strip().rstrip('/') for l in Path('build-excludes.txt').read_text().splitlines()}
    shutil.rmtree(dst, ignore_errors=True)
    shutil.rmtree('target/classes', ignore_errors=True)   # no stale classes of files taken out
    shutil.copytree(src, dst, ignore=lambda d, names: [n for n in names if (Path(d) / n).relative_to(src).as_posix() in skip])
    if Path('stubs').is_dir():   # stand-ins for outside code, built with the app
        shutil.copytree('stubs', dst, dirs_exist_ok=True)


def res(extra_packages):
    sources()
    app = re.search(r'package="([^"]+)"', Path('src/main/AndroidManifest.xml').read_text()).group(1)
    gen, merged = Path('target/r'), app + '.aapt'
    aars = [l.split(' ') for l in resdirs.read_text().split('\n') if l]
    r = gen / merged.replace('.', '/') / 'R.java'
    r.parent.mkdir(parents=True, exist_ok=True)
    aapt = subprocess.run(['aapt', 'package', '-f', '-m', '--no-crunch', '--auto-add-overlay', '--non-constant-id',
                           '-I', FRAMEWORK, '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res',
                           *[x for _, d in aars if d != '-' for x in ('-S', d)],
                           '--custom-package', merged, '-J', str(gen), '-F', 'target/resources.apk'])
    if aapt.returncode:
        sys.exit('aar.py: aapt failed (see above)')
    text = r.read_text().replace('public static final class', 'public static class')
    r.write_text(text)
    types = re.findall(r'public static class (\w+)', text)
    committed = Path('src/main/java', app.replace('.', '/'), 'R.java')
    packages = {p for p, _ in aars if p != '-'} | set(filter(None, extra_packages.split(':')))
    if not committed.is_file():
        packages.add(app)
    for p in sorted(packages):
        f = gen / p.replace('.', '/') / 'R.java'
        f.parent.mkdir(parents=True, exist_ok=True)
        f.write_text('package %s;\n\npublic final class R {\n%s}\n' % (p, ''.join(
            '  public static final class %s extends %s.R.%s {}\n' % (t, merged, t) for t in types)))
    if committed.is_file():   # its ids must be the packaged ones
        field, nested = r'int (\w+)\s*=\s*0x(\w+);', r'static (?:final )?class (\w+) \{(.*?)\n\s*\}'
        ids = {(t, n): int(v, 16) for t, body in re.findall(nested, text, re.S) for n, v in re.findall(field, body)}
        bad = ['%s.%s' % (t, n) for t, body in re.findall(nested, committed.read_text(), re.S)
               for n, v in re.findall(field, body) if ids.get((t, n)) != int(v, 16)]
        if bad:
            sys.exit('aar.py: %s disagrees with the packaged resources at: %s' % (committed, ', '.join(bad)))


if sys.argv[1] == 'res':
    res(sys.argv[2] if len(sys.argv) > 2 else '')
else:
    REPO, POM, MVN = Path(sys.argv[2]), sys.argv[3], sys.argv[4]
    if not up_to_date():
        out.mkdir(parents=True, exist_ok=True)
        resolve()
        extract_res()
        for line in downgrades():
            print('aar.py: a POM asks for a higher version than Maven chose (Gradle takes the highest):', line)
