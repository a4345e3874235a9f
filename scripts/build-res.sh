#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied into
# target/aars, makes R and the resources apk with Debian's aapt, and lays out the stand-in
# server's hosts file and HTTPS key pair (README.md, section "Stand-ins (stubs/)").
set -euo pipefail
ip="${1:-127.0.0.1}"
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aars/x
res=() pkgs=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  x=$t/aars/x/$name
  if [ ! -d "$x" ] || [ "$aar" -nt "$x" ]; then
    rm -rf "$x" && mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    case "$name" in androidx.test.*) dest=$t/test-classes ;; *) dest=$t/classes ;; esac
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qo "$j" -d "$dest" || [ $? -le 1 ]; }
    done
  fi
  case "$name" in androidx.test.*) continue ;; esac
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    res+=(-S "$x/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/app-res.apk

# the stand-in server: every host the app calls points at this machine
sed "s/^127\.0\.0\.1/$ip/" stubs/hosts > $t/hosts
if [ ! -f $t/stub-trust.p12 ]; then
  san=$(awk '!/^#/ && NF>1 {for (i=2;i<=NF;i++) printf "%sdns:%s", (n++?",":""), $i}' stubs/hosts)
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
    -ext "san=$san,ip:$ip" -keystore $t/stub-key.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias stub -keystore $t/stub-key.p12 -storepass changeit -file $t/stub.cer >/dev/null 2>&1
  keytool -importcert -noprompt -alias stub -file $t/stub.cer -keystore $t/stub-trust.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi
