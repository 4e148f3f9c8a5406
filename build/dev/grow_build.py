# Tries to bring source files into the build: python3 build/dev/grow_build.py PATH... (files or folders under
# src/main/java). It takes them off the pom's not.yet.built list, compiles, puts back every file that fails,
# and repeats until the build compiles; the pom is left with the files that compiled.
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
JAVA = os.path.join(ROOT, 'src/main/java')
POM = os.path.join(ROOT, 'pom.xml')


def all_files():
    out = []
    for dp, dn, fn in os.walk(JAVA):
        for f in fn:
            out.append(os.path.relpath(os.path.join(dp, f), JAVA))
    return out


def excluded():
    text = re.search(r'<not.yet.built>(.*?)</not.yet.built>', open(POM).read(), re.S).group(1)
    pats = [p.strip().rstrip(',') for p in text.split('\n') if p.strip()]
    out = set()
    for f in all_files():
        if any(f == p or (p.endswith('/**') and f.startswith(p[:-2])) for p in pats):
            out.add(f)
    return out


def write(out_files):
    # the shortest list: a folder as dir/** when none of its files is built
    files = set(all_files())
    entries = []

    def walk(d):
        for name in sorted(os.listdir(os.path.join(JAVA, d) if d else JAVA)):
            rel = os.path.join(d, name) if d else name
            if os.path.isdir(os.path.join(JAVA, rel)):
                inside = [f for f in files if f.startswith(rel + '/')]
                if inside and all(f in out_files for f in inside):
                    entries.append(rel + '/**')
                elif any(f in out_files for f in inside):
                    walk(rel)
            elif rel in out_files:
                entries.append(rel)
    walk('')
    pom = open(POM).read()
    body = '\n'.join('      ' + e + ',' for e in entries)
    pom = re.sub(r'<not.yet.built>.*?</not.yet.built>', '<not.yet.built>\n' + body + '\n    </not.yet.built>', pom, flags=re.S)
    open(POM, 'w').write(pom)


def compile_errors():
    run = subprocess.run(['mvn', '-q', '-B', 'compile'], cwd=ROOT, capture_output=True, text=True)
    files, other = set(), []
    for line in (run.stdout + run.stderr).splitlines():
        m = re.search(r'built-src/([^:\[]+)', line)
        if m:
            files.add(m.group(1))
        elif line.startswith('[ERROR]') and ('.java' in line or '.kt' in line):
            other.append(line)
    return run.returncode, files, other


out = excluded()
for arg in sys.argv[1:]:
    arg = arg.rstrip('/')
    out -= {f for f in out if f == arg or f.startswith(arg + '/')}
for round_no in range(10):
    write(out)
    code, failing, other = compile_errors()
    print('round', round_no + 1, ':', len(failing), 'files failing')
    if code == 0:
        break
    if not failing:
        print('\n'.join(other[:20]) or 'the build fails outside the sources (bindings, resources): see mvn compile')
        sys.exit(1)
    out |= failing
