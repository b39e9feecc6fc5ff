#!/usr/bin/env bash
# Android build steps for plain Maven (no Android SDK, no Gradle). Run by exec-maven-plugin
# in generate-sources, after maven-dependency-plugin:build-classpath wrote the AAR lists.
#  1. unpacks each AAR into target/aars/<groupId>_<artifactId>-<version>/
#  2. extracts its classes.jar (and libs/*.jar) into target/classes
#     (AARs of test scope, e.g. Robolectric's androidx.test:monitor: into target/test-classes)
#  3. runs Debian's aapt (v1, Android 10) against Debian's framework-res.apk (API 29):
#     target/generated-sources/r/**/R.java for the app package and for every library package
#     whose classes use their R class (--extra-packages; same ids as the app's R), and
#     target/resources.ap_ (binary manifest + resources.arsc + res/) for Robolectric.
#  4. runs Debian's aidl on src/main/aidl: target/generated-sources/aidl/**.java
# Usage: android-prepare.sh <basedir> <build dir> <local maven repository>
# Env:   ANDROID_EXTRA_R_PACKAGES  more R packages for the app's own resources, ':'-separated
#        ANDROID_FRAMEWORK_RES     framework-res.apk to link against (default: Debian's)
set -euo pipefail
basedir=$1
build=$2
repo=${3%/}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$basedir/src/main/AndroidManifest.xml
aars=$build/aars
gen=$build/generated-sources/r
apk=$build/resources.ap_

if ! command -v aapt >/dev/null 2>&1 || ! command -v aidl >/dev/null 2>&1 || ! command -v unzip >/dev/null 2>&1 \
    || [ ! -f "$framework" ]; then
  echo "android-prepare.sh: needs Debian's aapt, aidl, android-framework-res and unzip:" >&2
  echo "  apt-get install -y aapt aidl android-framework-res unzip" >&2
  exit 1
fi

extract() { # <zip file> <destination dir>
  mkdir -p "$2"
  unzip -q -o "$1" -d "$2"
}

aar_dir_name() { # <AAR path in the local repository> -> groupId_artifactId-version
  local rel=${1#"$repo"/}
  local vdir=${rel%/*}
  local adir=${vdir%/*}
  local gdir=${adir%/*}
  printf '%s_%s' "${gdir//\//.}" "$(basename "$1" .aar)"
}

# AAR res/ is written for aapt2; aapt 1 rejects two of its forms:
#   <id name="x"/>                           -> <item type="id" name="x"/>
#   <attr format="float" name="android:a"/>  -> <attr name="android:a"/>
aapt2_to_aapt1() { # <res dir>
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g'
}

rm -rf "$aars"
mkdir -p "$aars"
main_dirs=()
unpack_list() { # <file with ':'-separated AAR paths> <classes dir> main|test
  if [ ! -s "$1" ]; then return 0; fi
  local IFS=':'
  local f d j
  for f in $(cat "$1"); do
    if [ -z "$f" ]; then continue; fi
    d="$aars/$(aar_dir_name "$f")"
    extract "$f" "$d"
    if [ -f "$d/classes.jar" ]; then extract "$d/classes.jar" "$2"; fi
    if [ -d "$d/libs" ]; then
      for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then extract "$j" "$2"; fi; done
    fi
    if [ "$3" = main ]; then
      main_dirs+=("$d")
      if [ -d "$d/res" ]; then aapt2_to_aapt1 "$d/res"; fi
    fi
  done
}
unpack_list "$build/aars-main.classpath" "$build/classes" main
unpack_list "$build/aars-test.classpath" "$build/test-classes" test

args=(package -f -m --auto-add-overlay -M "$manifest" -I "$framework" -J "$gen" -F "$apk")
# App resources first: with aapt 1 the first -S is the base, later ones are overlays.
if [ -d "$basedir/src/main/res" ]; then args+=(-S "$basedir/src/main/res"); fi
if [ -d "$basedir/src/main/assets" ]; then args+=(-A "$basedir/src/main/assets"); fi

# R packages that library bytecode refers to (e.g. androidx/core/R$styleable)
used_r=$(for d in ${main_dirs[@]+"${main_dirs[@]}"}; do
           if [ -f "$d/classes.jar" ]; then unzip -p "$d/classes.jar" '*.class' || true; fi
         done | grep -aoE '[a-z][a-zA-Z0-9_/]*/R\$[a-z]+' | sed 's#/R\$[a-z]*$##; s#/#.#g' | LC_ALL=C sort -u || true)
pkgs=()
for d in ${main_dirs[@]+"${main_dirs[@]}"}; do
  if [ -d "$d/res" ]; then args+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    case $'\n'"$used_r"$'\n' in *$'\n'"$p"$'\n'*) if [ -n "$p" ]; then pkgs+=("$p"); fi ;; esac
  fi
done
IFS=':' read -r -a extra_app <<< "${ANDROID_EXTRA_R_PACKAGES:-}"
for p in ${extra_app[@]+"${extra_app[@]}"}; do if [ -n "$p" ]; then pkgs+=("$p"); fi; done
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)")
fi

rm -rf "$gen"
mkdir -p "$gen"
aapt "${args[@]}"

# warn about R classes that library code uses but no AAR provides
for p in $used_r; do
  if [ "$p" != android ] && [ ! -f "$gen/${p//.//}/R.java" ]; then
    echo "android-prepare.sh: warning: library classes use $p.R, which no AAR manifest declares" >&2
  fi
done

# AIDL interfaces -> Java (files that only declare parcelables give none)
aidl_src=$basedir/src/main/aidl
rm -rf "$build/generated-sources/aidl"
mkdir -p "$build/generated-sources/aidl"
if [ -d "$aidl_src" ]; then
  find "$aidl_src" -name '*.aidl' -print0 | xargs -0 -r aidl --lang=java -I"$aidl_src" -o"$build/generated-sources/aidl"
fi
