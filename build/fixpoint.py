#!/usr/bin/env python3
"""Find the largest set of src/main/java files that compiles (stubs/ and aapt's R always in).
Run from a project root after `mvn -B -Pall generate-sources`. --cp recomputes the class path,
--write rewrites the pom's exclude list. Writes /tmp/fp-keep-<root>.txt and /tmp/fp-errors-round1-<root>.txt."""
import os, re, subprocess, sys, shutil
root = os.getcwd(); name = os.path.basename(root)
cpf = f'/tmp/fp-cp-{name}.txt'
if '--cp' in sys.argv or not os.path.exists(cpf):
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                    f'-Dmdep.outputFile={cpf}'], check=True)
cp = open(cpf).read().strip() + ':' + os.path.join(root, 'target/aar-classes')
src = os.path.join(root, 'src/main/java')
def walk(d):
    for dp, dn, fn in os.walk(d):
        for f in fn:
            if f.endswith('.java'): yield os.path.join(dp, f)
files = set()
for p in walk(src):
    rel = os.path.relpath(p, src)
    if rel == 'com/music/youngradiopro/R.java' or '.' in os.path.basename(p)[:-5]: continue
    files.add(p)
fixed = list(walk(os.path.join(root, 'stubs'))) + list(walk(os.path.join(root, 'target/generated-sources/r')))
out = f'/tmp/fp-out-{name}'
rx = re.compile(r'^(/\S+\.java):\d+: error:')
rnd = 0
why = {}
while True:
    rnd += 1
    shutil.rmtree(out, ignore_errors=True); os.makedirs(out)
    with open(f'/tmp/fp-args-{name}', 'w') as a:
        a.write('\n'.join(sorted(files) + fixed))
    r = subprocess.run(['javac', '-d', out, '-proc:none', '-nowarn', '-Xlint:none', '-encoding', 'UTF-8',
                        '--release', '17', '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW', '-implicit:none',
                        '-cp', cp, '-sourcepath', '', f'@/tmp/fp-args-{name}'], capture_output=True, text=True)
    txt = r.stdout + r.stderr
    if rnd == 1:
        open(f'/tmp/fp-errors-round1-{name}.txt', 'w').write(txt)
        if '--once' in sys.argv:
            open(sys.argv[sys.argv.index('--once') + 1], 'w').write(txt)
            print(f'{len(files)} files, {len({m.group(1) for m in map(rx.match, txt.splitlines()) if m})} with errors'); sys.exit(0)
    bad = {m.group(1) for m in map(rx.match, txt.splitlines()) if m}
    lines = txt.splitlines()
    for i, l in enumerate(lines):
        m = rx.match(l)
        if m and m.group(1) in files and m.group(1) not in why:
            sym = next((x.strip() for x in lines[i + 1:i + 5] if x.strip().startswith('symbol:')), '')
            why[m.group(1)] = (l.split('error: ', 1)[1] + (' ' + sym if sym else '')).strip()
    badfixed = [b for b in bad if b not in files]
    if badfixed:
        print('errors outside src/main/java:', *sorted(badfixed), sep='\n  ')
        print('\n'.join(l for l in txt.splitlines() if any(l.startswith(b) for b in badfixed))[:6000]); sys.exit(1)
    print(f'round {rnd}: {len(files)} files, {len(bad)} with errors', flush=True)
    if not bad:
        if r.returncode != 0: print(txt[-3000:]); sys.exit(1)
        break
    files -= bad
keep = sorted(os.path.relpath(p, src) for p in files)
open(f'/tmp/fp-keep-{name}.txt', 'w').write('\n'.join(keep) + '\n')
open(f'/tmp/fp-why-{name}.txt', 'w').write(''.join(f'{os.path.relpath(k, src)}\t{v}\n' for k, v in sorted(why.items()) if k not in files))
allrel = sorted(os.path.relpath(p, src) for p in walk(src))
keepset = set(keep)
keepdirs = set()
for k in keep:
    d = os.path.dirname(k)
    while d: keepdirs.add(d); d = os.path.dirname(d)
ex = []
for rel in allrel:
    if rel in keepset or rel == 'com/music/youngradiopro/R.java' or '.' in os.path.basename(rel)[:-5]: continue
    d = os.path.dirname(rel); top = None
    while d:
        if d not in keepdirs: top = d
        d = os.path.dirname(d)
    e = top + '/**' if top else rel
    if not ex or ex[-1] != e: ex.append(e)
ex = sorted(set(ex))
print(f'keep {len(keep)}, exclude entries {len(ex)}')
if '--write' in sys.argv:
    pom = open('pom.xml').read()
    a = pom.index('<patternset unless:true="${all}">'); a = pom.index('\n', a) + 1
    b = pom.index('</patternset>', a); b = pom.rindex('\n', 0, b) + 1
    ind = ' ' * 22
    lines = ['com/music/youngradiopro/R.java', '**/*.*.java', '**/*.kt'] + ex
    pom = pom[:a] + ''.join(f'{ind}<exclude name="{l}"/>\n' for l in lines) + pom[b:]
    open('pom.xml', 'w').write(pom)
    print('pom.xml exclude list written')
