#!/bin/bash
# Paso de recursos del build (lo llama Maven en generate-sources):
# abre los AAR que Maven copia a target/aar, pone sus clases en target/classes y
# compila con aapt los recursos de la app y de los AAR: R.java de cada paquete en
# target/generated-sources/r y el APK de recursos que carga Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=(-S src/main/res)
paquetes=()
mkdir -p $t/classes $t/generated-sources/r
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  paquetes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  if [ -d "$d/res" ]; then
    # aapt 1 no admite la forma corta <id name="..."/> de algunos AAR
    { grep -rlZ '<id ' "$d/res" || true; } | xargs -0 -r sed -i -e 's/<id /<item type="id" /g' -e 's#</id>#</item>#g'
    res+=(-S "$d/res")
  fi
done
extra=$(printf '%s\n' "${paquetes[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/recursos.apk \
  --extra-packages "$extra"
