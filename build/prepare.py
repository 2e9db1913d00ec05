#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), before the compilers.

1. Copies every .kt/.java file under src/main/java that not-compiled.txt does not name into
   target/src, which is the source folder the compilers read.
2. Unpacks the AARs that Maven copied to target/aar: classes.jar (and libs/*.jar) into
   target/classes, res/ (filtered for Debian's API 29 aapt) into target/aar-res.
3. Runs aapt over AndroidManifest.xml, src/main/res and the AARs' res: R.java for the app and for
   each AAR's package into target/generated-sources/r, the resources into target/resources.ap_.
4. Writes com/android/tools/test_config.properties, which tells Robolectric where they are.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
OUT_SRC = os.path.join(TARGET, 'src')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'org.zennevex.compose'
# Packages of the meeting SDK sources whose code imports <package>.R; each gets an R with the app's ids.
PROJECT_R_PACKAGES = [
    'oblavio.com.education',
    'com.github.library',
    'com.easefun.polyv.foundationsdk',
    'com.syvonix.lib.applet',
    'com.easefun.polyv.livescenes',
    'net.torlevo.android.player.sdk',
    'com.tencent.wemeet.components.namebadge',
    'com.tencent.wemeet.components.professional',
    'com.tencent.wemeet.components.reddot',
    'com.tencent.wemeet.components.webcore',
    'com.tencent.wemeet.components.webview',
    'com.tencent.wemeet.ktextensions',
    'com.tencent.wemeet.module.account',
    'com.tencent.wemeet.module.appbox',
    'com.tencent.wemeet.module.aravatar',
    'com.tencent.wemeet.module.audio',
    'com.tencent.wemeet.module.base',
    'com.tencent.wemeet.module.breakoutroom',
    'com.tencent.wemeet.module.caption',
    'com.tencent.wemeet.module.chat',
    'com.tencent.wemeet.module.companycontacts',
    'com.tencent.wemeet.module.docs',
    'com.tencent.wemeet.module.gift',
    'com.tencent.wemeet.module.handsup',
    'com.tencent.wemeet.module.historicalmeetings',
    'com.tencent.wemeet.module.idea',
    'com.tencent.wemeet.module.invite',
    'com.tencent.wemeet.module.joinmeeting',
    'com.tencent.wemeet.module.login',
    'com.tencent.wemeet.module.mediaprocess',
    'com.tencent.wemeet.module.meetinglive',
    'com.tencent.wemeet.module.meetingroom',
    'com.tencent.wemeet.module.member',
    'com.tencent.wemeet.module.misc',
    'com.tencent.wemeet.module.proxy',
    'com.tencent.wemeet.module.questionanswer',
    'com.tencent.wemeet.module.quickmeeting',
    'com.tencent.wemeet.module.record',
    'com.tencent.wemeet.module.rest',
    'com.tencent.wemeet.module.ring',
    'com.tencent.wemeet.module.schedulemeeting',
    'com.tencent.wemeet.module.screenshare',
    'com.tencent.wemeet.module.settings',
    'com.tencent.wemeet.module.siminterpret',
    'com.tencent.wemeet.module.tmsdk',
    'com.tencent.wemeet.module.video',
    'com.tencent.wemeet.module.vote',
    'com.tencent.wemeet.module.warmupmedia',
    'com.tencent.wemeet.module.webshare',
    'com.tencent.wemeet.sdk',
    'com.tencent.wemeet.sdk.auth',
    'com.tencent.wemeet.sdk.util',
    'com.tencent.wemeet.sdk.wmp',
    'com.tencent.wemeet.tmsdk',
    'com.tencent.wemeet.uikit',
    'org.jaltavia',
]


def read_list(path):
    entries = []
    with open(path, encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                entries.append(line)
    return entries


def excluded_entries():
    entries = read_list(os.path.join(ROOT, 'not-compiled.txt'))
    # A work list (-Dinclude.list=FILE) names files or folders to compile in this build folder
    # even though not-compiled.txt still names them: a part is tried before it leaves the list.
    extra = os.environ.get('INCLUDE_LIST') or (sys.argv[2] if len(sys.argv) > 2 else '')
    included = read_list(extra) if extra and os.path.exists(extra) else []
    files = set(e for e in entries if not e.endswith('/'))
    folders = tuple(e for e in entries if e.endswith('/'))
    return files, folders, tuple(included)


def copy_sources():
    files, folders, included = excluded_entries()
    wanted = set()
    for base, dirs, names in os.walk(SRC):
        rel_base = os.path.relpath(base, SRC)
        rel_base = '' if rel_base == '.' else rel_base + '/'
        for name in names:
            if not name.endswith(('.kt', '.java')):
                continue
            rel = rel_base + name
            if (rel in files or rel_base.startswith(folders)) and not rel.startswith(included):
                continue
            wanted.add(rel)
            src, dst = os.path.join(SRC, rel), os.path.join(OUT_SRC, rel)
            if not os.path.exists(dst) or os.path.getmtime(dst) != os.path.getmtime(src):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(src, dst)
    for base, _, names in os.walk(OUT_SRC):
        for name in names:
            path = os.path.join(base, name)
            if os.path.relpath(path, OUT_SRC) not in wanted:
                os.remove(path)
    print('prepare: %d source files in the build' % len(wanted))


def filter_res(folder):
    # Folders for API levels above Debian's framework (29) name attributes it lacks.
    for name in os.listdir(folder):
        m = re.search(r'-v(\d+)', name)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(folder, name))
    for base, _, names in os.walk(folder):
        for name in names:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(base, name)
            text = open(path, encoding='utf-8').read()
            new = '\n'.join(l for l in text.split('\n') if 'android:lStar' not in l)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def unpack_aars():
    aar_dir = os.path.join(TARGET, 'aar')
    res_root = os.path.join(TARGET, 'aar-res')
    classes = os.path.join(TARGET, 'classes')
    packages, res_dirs = [], []
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not name.endswith('.aar'):
            continue
        dest = os.path.join(res_root, name[:-4])
        marker = os.path.join(dest, '.unpacked')
        if not os.path.exists(marker):
            shutil.rmtree(dest, ignore_errors=True)
            os.makedirs(dest)
            with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, 'classes.jar')]
            libs = os.path.join(dest, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes)
                        # Kotlin finds top-level functions through META-INF/*.kotlin_module, and
                        # two AARs may name that file alike (library_release.kotlin_module): each
                        # is also kept under a name of its own so none is lost.
                        for entry in z.namelist():
                            if entry.startswith('META-INF/') and entry.endswith('.kotlin_module'):
                                unique = name[:-4] + '_' + os.path.basename(entry)
                                with open(os.path.join(classes, 'META-INF', unique), 'wb') as f:
                                    f.write(z.read(entry))
            if os.path.isdir(os.path.join(dest, 'res')):
                filter_res(os.path.join(dest, 'res'))
            open(marker, 'w').close()
        manifest = os.path.join(dest, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m and m.group(1) != APP_PACKAGE:
                packages.append(m.group(1))
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
    return sorted(set(packages)), res_dirs


def run_aapt(packages, res_dirs):
    if not os.path.exists(FRAMEWORK) or not shutil.which('aapt'):
        sys.exit('prepare: Debian\'s aapt and android-framework-res are needed: '
                 'apt-get install -y aapt android-framework-res')
    os.makedirs(GEN, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for res in res_dirs:
        cmd += ['-S', res]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', GEN, '-F', os.path.join(TARGET, 'resources.ap_')]
    packages = sorted(set(packages) | set(PROJECT_R_PACKAGES))
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('prepare: aapt failed')
    add_android_lstar()


def add_android_lstar():
    # filter_res drops android:lStar (API 31) for Debian's aapt, so R lacks
    # ColorStateListItem_android_lStar, which androidx.core's colour-state-list inflater reads: it
    # gets the index of the libraries' own lStar attribute, the inflater's other source of it.
    for base, _, names in os.walk(GEN):
        for name in names:
            path = os.path.join(base, name)
            text = open(path, encoding='utf-8').read()
            if 'ColorStateListItem_android_lStar' in text:
                continue
            new = re.sub(r'(\n(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);)',
                         r'\1\n\2public static \3int ColorStateListItem_android_lStar = \4;', text, count=1)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def write_test_config():
    folder = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    copy_sources()
    run_aapt(*unpack_aars())
    write_test_config()
