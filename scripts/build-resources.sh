#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes where javac, kotlinc and the
# tests see them, and runs Debian's aapt 1 over the app's and the libraries' res/ to make R and the
# resource table (target/resources.ap_) that Robolectric loads. aapt 1 (API 29) needs three rewrites of
# newer libraries' res, and SmartRefreshLayout's classes need the support library renamed to AndroidX.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
tools_cp=$(ls $T/tools/*.jar | paste -sd:)
cat > $T/jetifier.rules <<'RULES'
rule android.support.annotation.** androidx.annotation.@1
rule android.support.v4.content.ContextCompat* androidx.core.content.ContextCompat@1
rule android.support.v4.view.ViewPager* androidx.viewpager.widget.ViewPager@1
rule android.support.v4.view.animation.** androidx.interpolator.view.animation.@1
rule android.support.v4.view.** androidx.core.view.@1
rule android.support.v4.widget.NestedScrollView* androidx.core.widget.NestedScrollView@1
rule android.support.v7.widget.RecyclerView* androidx.recyclerview.widget.RecyclerView@1
rule android.support.design.widget.CoordinatorLayout* androidx.coordinatorlayout.widget.CoordinatorLayout@1
rule android.support.design.widget.AppBarLayout* com.google.android.material.appbar.AppBarLayout@1
RULES
# R for every package whose R the code imports or names, besides the app's own (the manifest's).
res_args=() packages=($(grep -rhoE '\b([a-z_][a-z0-9_]*\.)+R\b' src/main/java | sed 's/\.R$//' | grep -vx 'android'))
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -q -o "$aar" -d "$dir"
  dest=$T/classes
  case $name in monitor-*|espresso-*) dest=$T/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    if [ "$(unzip -p "$jar" | grep -ac 'android/support/' || true)" != 0 ]; then
      java -cp "$tools_cp" org.pantsbuild.jarjar.Main process $T/jetifier.rules "$jar" "$jar.x" >/dev/null
      mv "$jar.x" "$jar"
    fi
    unzip -q -o "$jar" -d "$dest"
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e '
      s/<id\s+name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)/$1$2/g;
      s/(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I $FRAMEWORK -J $T/generated-sources/r \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" -F $T/resources.ap_
