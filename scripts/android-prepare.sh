#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after
# maven-dependency-plugin copied every AAR to target/aar/<scope>/*.aar.
#  1. each AAR's classes.jar -> target/classes (compile/runtime scope)
#                              or target/test-classes (test scope)
#  2. aapt: R.java for the app, the extra packages and every library package
#     -> target/generated-sources/r ; binary resource apk -> target/app-res.apk
#  3. gcc: JNI libraries, one per folder src/main/c/<name>/ -> target/native/lib<name>.so
set -euo pipefail
basedir=$1 build=$2 jdk=$3
framework=/usr/share/android-framework-res/framework-res.apk
# every package other than com.zalronor.securities whose R the code imports or uses unqualified
extra_app_packages=com.zalronor.securities.market:com.zalronor.securities.trade:com.zalronor.securities.trade.activity:\
com.zalronor.securities.tradeui:com.zalronor.securities.news:com.zalronor.securities.base:com.zalronor.securities.comm:\
com.zalronor.securities.comm.webview:com.zalronor.securities.account:com.velrodor.base.ui:com.velrodor.sdk.hybrid:\
com.velrodor.sdk.hybrid.widget

# unzip is ~50x faster than one JVM per archive; the JDK's jar tool is the fallback
unpack() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && "$jdk/bin/jar" xf "$1"); fi; }

# 1. unpack AARs, put their classes on the class path
res_args=(-S "$basedir/src/main/res")
pkgs=$extra_app_packages
mkdir -p "$build/classes" "$build/test-classes"
for aar in "$build"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir=${aar%.aar}
  rm -rf "$dir"; mkdir -p "$dir"
  unpack "$aar" "$dir"
  out=$build/classes
  if [ "$scope" = test ]; then out=$build/test-classes; fi
  if [ -f "$dir/classes.jar" ]; then unpack "$dir/classes.jar" "$out"; fi
  if [ "$scope" != test ]; then
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then pkgs=$pkgs:$p; fi
  fi
done
rm -rf "$build/classes/META-INF" "$build/test-classes/META-INF"

# 2. resources
rm -rf "$build/generated-sources/r"
mkdir -p "$build/generated-sources/r"
assets=()
if [ -d "$basedir/src/main/assets" ]; then assets=(-A "$basedir/src/main/assets"); fi
aapt package -f -m --auto-add-overlay \
  -M "$basedir/src/main/AndroidManifest.xml" \
  "${assets[@]}" \
  "${res_args[@]}" \
  -I "$framework" \
  --extra-packages "$pkgs" \
  -J "$build/generated-sources/r" \
  -F "$build/app-res.apk"

# 3. JNI libraries
mkdir -p "$build/native"
for dir in "$basedir"/src/main/c/*/; do
  [ -d "$dir" ] || continue
  gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$build/native/lib$(basename "$dir").so" "$dir"*.c
done
