#!/usr/bin/env bash
# Joins the AARs to the build and compiles the app's resources with Debian's aapt (run by Maven
# in generate-sources). The checked-in R classes keep their ids: public entries are made from them
# for every resource that exists (attr and anim aside, which aapt 1 numbers itself).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/public-res $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/public-res/values $T/generated-sources/r

res=(-S src/main/res)
packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -qo "$aar" -d "$dir"
  case $name in
    monitor-*|espresso-*) dest=$T/test-classes ;;
    *) dest=$T/classes ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
  if [ -d "$dir/res" ] && [ "$dest" = $T/classes ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt_package() {
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $T/public-res "${res[@]}" \
    --extra-packages "$extra" -I $FRAMEWORK "$@"
}

# First pass: what exists. Every id that R names is declared, so each keeps its number.
{ echo '<resources>'
  for r in src/main/java/com/alrivo/R.java src/main/java/androidx/coordinatorlayout/R.java; do
    sed -n '/class id /,/private id/s/.* int \([A-Za-z0-9_]*\) = .*/  <item type="id" name="\1"\/>/p' $r
  done
  echo '</resources>'; } > $T/public-res/values/public.xml
mkdir -p $T/symbols
aapt_package --output-text-symbols $T/symbols -J $T/symbols

python3 - $T/symbols/R.txt $T/public-res/values/public.xml \
    src/main/java/com/alrivo/R.java src/main/java/androidx/coordinatorlayout/R.java <<'EOF'
import re, sys
symbols, out, sources = sys.argv[1], sys.argv[2], sys.argv[3:]
exists = set()
for line in open(symbols):
    parts = line.split()
    if parts[0] == 'int':
        exists.add((parts[1], parts[2]))
entries = {}
for src in sources:
    kind = None
    for line in open(src):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s*public static int (\w+) = (\d+);', line)
        if m and kind not in ('attr', 'anim', 'styleable') and (kind, m.group(1)) in exists:
            name = m.group(1)
            if kind == 'style':
                # R names styles with underscores where the resources have dots.
                name = name.replace('_', '.')
            entries[(kind, name)] = int(m.group(2))
with open(out, 'w') as f:
    f.write('<resources>\n')
    for (kind, name), value in sorted(entries.items()):
        if kind == 'id':
            f.write('  <item type="id" name="%s"/>\n' % name)
        f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
    f.write('</resources>\n')
EOF

# Second pass: the resource package and the R classes of every library.
aapt_package -J $T/generated-sources/r -F $T/resources.ap_
rm -f $T/generated-sources/r/com/alrivo/R.java $T/generated-sources/r/androidx/coordinatorlayout/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.alrivo
EOF
