#!/usr/bin/env python3
"""Fill the <!-- components --> block of src/main/AndroidManifest.xml with every concrete activity, service
and receiver among the files that compile (/tmp/fp-keep-<root>.txt), intent filters from filters.json."""
import os, re, json
root = os.getcwd(); name = os.path.basename(root)
src = os.path.join(root, 'src/main/java')
keep = [l.strip() for l in open(f'/tmp/fp-keep-{name}.txt') if l.strip()]
filters = json.load(open(os.path.join(os.path.dirname(__file__), 'filters.json')))
attrs = json.load(open(os.path.join(os.path.dirname(__file__), 'attrs.json')))
bases = {'Activity': 'activity', 'AppCompatActivity': 'activity', 'FragmentActivity': 'activity',
         'ComponentActivity': 'activity', 'ListActivity': 'activity', 'PreferenceActivity': 'activity',
         'Service': 'service', 'IntentService': 'service', 'JobIntentService': 'service', 'JobService': 'service',
         'MediaBrowserServiceCompat': 'service', 'MediaBrowserService': 'service', 'FirebaseMessagingService': 'service',
         'BroadcastReceiver': 'receiver', 'WakefulBroadcastReceiver': 'receiver', 'AppWidgetProvider': 'receiver'}
sup, abstract, fq = {}, set(), {}
rx = re.compile(r'^public\s+(abstract\s+)?(?:final\s+)?class\s+(\w+)(?:<[^{]*?>)?\s+extends\s+([\w.]+)', re.M)
for rel in keep:
    t = open(os.path.join(src, rel), encoding='utf-8', errors='replace').read()
    m = rx.search(t)
    if not m: continue
    cls = rel[:-5].replace('/', '.')
    sup[cls] = m.group(3).split('.')[-1]
    if m.group(1): abstract.add(cls)
    fq.setdefault(m.group(2), []).append(cls)
def kind(cls, seen=0):
    s = sup.get(cls)
    if s is None or seen > 20: return None
    if s in bases: return bases[s]
    pkg = cls.rsplit('.', 1)[0]
    cands = fq.get(s, [])
    c = next((x for x in cands if x.rsplit('.', 1)[0] == pkg), cands[0] if cands else None)
    return kind(c, seen + 1) if c else None
out = []
for cls in sorted(sup):
    k = kind(cls)
    if not k or cls in abstract: continue
    f = filters.get(cls, '')
    exp = (' android:exported="true"' if f else '') + attrs.get(cls, '')
    out.append(f'        <{k} android:name="{cls}"{exp}>{f}</{k}>' if f else f'        <{k} android:name="{cls}"{exp} />')
p = os.path.join(root, 'src/main/AndroidManifest.xml')
m = open(p).read()
a = m.index('<!-- components -->') + len('<!-- components -->'); b = m.index('<!-- components -->', a)
m = m[:a] + '\n' + ''.join(l + '\n' for l in out) + '        ' + m[b:]
open(p, 'w').write(m)
print(len(out), 'components')
