#!/usr/bin/env bash
# Called by Maven at generate-sources: unpacks each AAR (copied to target/aars by maven-dependency-plugin),
# puts its classes where the compiler and Surefire see them, and runs aapt over the app's res/ and every
# AAR's res/ to make R (app and library packages) and the resources apk that Robolectric loads.
set -e
framework=$1
T=target
mkdir -p $T/aar $T/classes $T/test-libs $T/generated-sources/r
unpack() { # $1 = folder of .aar files, $2 = where their classes go
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar)
    [ -f "$2/.aar-$n" ] && continue
    rm -rf $T/aar/$n && mkdir -p $T/aar/$n && unzip -qo "$f" -d $T/aar/$n
    for j in $T/aar/$n/classes.jar $T/aar/$n/libs/*.jar; do
      # exit 11: nothing but META-INF in the jar (support-v4)
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
    touch "$2/.aar-$n"
  done
}
unpack $T/aars/main $T/classes
# not in test-classes, where Surefire would look for tests among them
unpack $T/aars/test $T/test-libs
# aapt 1: the first -S wins, so the app's res comes first, then libraries before the ones they depend on.
res="-S src/main/res"
order="com.facebook.android.facebook-login com.facebook.android.facebook-share com.facebook.android.facebook-common
 com.facebook.android.facebook-core com.android.support.design com.android.support.appcompat-v7
 com.android.support.cardview-v7 com.android.support.recyclerview-v7 com.android.support.customtabs"
order=$(echo $order)
for n in $order; do [ -d $T/aar/$n/res ] && res="$res -S $T/aar/$n/res"; done
for d in $T/aar/*/res; do
  n=$(basename "$(dirname "$d")")
  # firebase-messaging's AndroidX and Play services resources are left out: the app uses only its classes
  case "$n" in androidx.*|com.google.*) continue ;; esac
  case " $order " in *" $n "*) ;; *) [ -n "$(ls -A "$d")" ] && res="$res -S $d" ;; esac
done
# Library packages whose classes use their own R
pkgs=android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.v7.cardview
pkgs=$pkgs:android.support.compat:android.support.coordinatorlayout:android.support.transition:android.support.mediacompat
pkgs=$pkgs:android.support.customtabs:com.facebook.common:com.facebook.core:com.facebook.login:com.facebook.share
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework" $res -A src/main/assets \
  --extra-packages $pkgs -J $T/generated-sources/r -F $T/app.apk
