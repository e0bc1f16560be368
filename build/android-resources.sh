#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/, puts their classes on the class path, and runs
# aapt over the app's and the AARs' resources: R.java for the app and for each AAR's package, and
# the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r $T/r-txt $T/extra-res
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/r-txt $T/extra-res/values

unpack() { # $1: folder of .aar files, $2: class output folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$1" != $T/aars ] && [ -e $T/aars/"$(basename "$aar")" ] && continue
    d=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null
    for jar in "$d"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null; done
  done
  return 0
}
unpack $T/aars $T/classes
unpack $T/test-aars $T/test-classes

# aapt 1 reads neither <id name=".."/> nor format= on android: attributes.
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*"\s+(name="android:[^"]+")#<attr \1#g' {} +
# Ids that AAR layouts reference before they declare them.
{
  echo '<resources>'
  grep -rhoE '@id/[A-Za-z0-9_]+' $T/aar/*/res/layout* 2>/dev/null | sed 's#@id/##' | sort -u \
    | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > $T/extra-res/values/ids.xml

args=()
for d in $(for r in $T/aar/*/R.txt; do echo "$(wc -l < "$r") $(dirname "$r")"; done | sort -rn | cut -d' ' -f2); do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -d "$d/assets" ] && args+=(-A "$d/assets")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${args[@]}" -S $T/extra-res \
  -A src/main/assets -J $T/generated-sources/r --output-text-symbols $T/r-txt -F $T/resources.ap_

# Each AAR package gets an R.java of its own symbols with the app's final values.
for r in $T/aar/*/R.txt; do
  [ -s "$r" ] || continue
  pkg=$(grep -oE 'package="[^"]+"' "$(dirname "$r")/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$pkg" = com.zentevia.vsco ] && continue
  out=$T/generated-sources/r/${pkg//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { v[$2 " " $3] = $0; next }
    ($2 " " $3) in v { line[$2] = line[$2] "\n" v[$2 " " $3] }
    END {
      print "package " pkg ";\npublic final class R {"
      for (t in line) {
        print "  public static final class " t " {"
        n = split(line[t], ls, "\n")
        for (i = 1; i <= n; i++) {
          if (ls[i] == "") continue
          split(ls[i], f, " ")
          val = ls[i]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val)
          if (f[1] == "int[]") print "    public static final int[] " f[3] " = " val ";"
          else print "    public static final int " f[3] " = " val ";"
        }
        print "  }"
      }
      print "}"
    }' $T/r-txt/R.txt "$r" > "$out"
done
