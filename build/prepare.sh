#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for, run by pom.xml at generate-sources:
#  1. each AAR's classes.jar (and libs/*.jar) into target/classes, its res/ and manifest kept for aapt;
#     the AARs that only the tests use into target/test-classes;
#  2. Debian's aapt makes the R classes (the app's, its modules' and the AARs' packages, all with the same
#     ids) and target/resources.ap_, the compiled resources that Robolectric reads;
#  3. the source set in target/buildsrc: src/main/java less the files in build/pending.txt, plus stubs/.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP_PACKAGE=com.zhangkongapp.joke.pellanix
# The R packages that the code imports besides the app's own: its modules' and the libraries' that no AAR brings.
MODULE_PACKAGES="com.torvenix.pellanix com.torvenix.pellanix.appcenter com.torvenix.pellanix.usercenter
 com.torvenix.pellanix.basecommons com.torvenix.pellanix.accounttransaction com.torvenix.pellanix.sandbox
 com.torvenix.pellanix.gamevideo com.torvenix.pellanix.forum com.torvenix.pellanix.webmodule com.melvoto
 com.torvenix.community com.torvenix.downloadframework com.torvenix.upcloud com.torvenix.forum
 com.torvenix.gamevideo com.torvenix.basecommonres com.pellanix.basecommonlib com.torvenix.virutalbox_floating
 com.torvenix.virtual com.torvenix.shahe com.taltetro.ad.sdk com.solrotro.virtualbox_fun_impl com.valretix.ads.lib
 com.tencent.qqmini.minigame com.tencent.qqmini.sdk com.daasuu.ei com.kwad.sdk"

rm -rf $T/aar-x $T/buildsrc $T/r $T/classes $T/test-classes  # no class of an earlier build may stand in for a source left out
mkdir -p $T/aar-x $T/classes $T/buildsrc $T/r

# 1. AARs
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml 2>/dev/null || true
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
  done
done
mkdir -p $T/test-classes
for aar in $T/aar-test/*.aar; do
  [ -f "$T/aar/$(basename "$aar")" ] && continue
  unzip -p "$aar" classes.jar > $T/aar-test/classes.jar && unzip -qo $T/aar-test/classes.jar -d $T/test-classes
done
bk=$(ls $T/aar-extra/butterknife-8.2.1.aar)
unzip -qo "$bk" classes.jar -d $T/aar-extra
unzip -qo $T/aar-extra/classes.jar -d $T/classes 'butterknife/internal/Finder*' 'butterknife/internal/ViewBinder*'

# 2. Resources. aapt 1 knows no <id name="x"/> in values files, takes no format on an android: attribute
#    in a styleable, and no @id/x before the @+id/x that defines it in a layout; the support library's
#    resources clash with AndroidX's: those get only their R package, made from AndroidX's same names.
res_args=(-S src/main/res)
packages=$MODULE_PACKAGES
for d in $T/aar-x/*; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  packages="$packages $(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  case "$(basename "$d")" in com.android.support.*|android.arch.*) continue ;; esac
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
done
extra=$(echo "$packages" | tr ' \n' '\n\n' | grep -v "^$APP_PACKAGE\$" | grep . | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/resources.ap_ --extra-packages "$extra"

# 3. Sources
(cd src/main/java && find . -type f | sed 's#^\./##' | sort) > $T/all-sources.txt
sort -u build/pending.txt | comm -23 $T/all-sources.txt - > $T/built-sources.txt
tar -C src/main/java -cf - -T $T/built-sources.txt | tar -C $T/buildsrc -xf -
[ -d stubs ] && cp -r stubs/. $T/buildsrc/
cp -r $T/r/. $T/buildsrc/
echo "prepare: $(wc -l < $T/built-sources.txt) of $(wc -l < $T/all-sources.txt) files under src/main/java built, $(grep -c . build/pending.txt) still out (build/pending.txt)"
