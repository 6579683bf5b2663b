#!/bin/bash
# android-res.sh BASEDIR BUILD_DIR JAVAC
# Called by the pom (exec-maven-plugin, generate-sources), after maven-dependency-plugin has copied
# every AAR dependency into BUILD_DIR/aar-files/. It unpacks them to BUILD_DIR/aars/<artifact>/, then:
#   1. puts each AAR's classes.jar (+ libs/*.jar) into BUILD_DIR/classes (so kotlinc, javac and surefire see them);
#   2. copies each AAR's res/ and rewrites what Debian's aapt (v1) can't read;
#   3. links app + library resources with aapt v1 against the API-29 framework-res.apk into BUILD_DIR/resources.ap_,
#      keeping the ids of the committed R classes (res/values/public.xml) and giving every other type a
#      slot >= 0x02 (aapt v1 insists that type 0x01 be attr or empty);
#   4. checks the linked ids against the committed R.java files, compiles each library's R into BUILD_DIR/classes
#      (not androidx.recyclerview, whose R is committed, nor the app's);
#   5. writes com/android/tools/test_config.properties for Robolectric's binary resources.
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$(mkdir -p "$2" && cd "$2" && pwd); JAVAC=${3:-javac}
APP_PKG=com.selbelia.app
COMMITTED_R_PKGS="$APP_PKG androidx.recyclerview"
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
W=$OUT/android            # scratch
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "android-res.sh: needs Debian's aapt and framework-res.apk: apt-get install -y aapt android-framework-res" >&2; exit 1; }
unz() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }  # unzip: 40x faster than jar

rm -rf "$W" "$OUT/aars"; mkdir -p "$W/libres" "$W/gen" "$W/extras/values" "$OUT/classes"
for f in "$OUT"/aar-files/*.aar; do unz "$f" "$OUT/aars/$(basename "$f" .aar)"; done

# --- 1+2: per AAR -------------------------------------------------------------------------------
LIBS=(); PKGS=()
for aar in "$OUT"/aars/*/; do
  aar=${aar%/}; name=$(basename "$aar")
  for j in "$aar/classes.jar" "$aar"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$OUT/classes"; done
  # (keep META-INF: kotlinc finds the AARs' Kotlin top-level functions through META-INF/*.kotlin_module)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -s "$aar/R.txt" ] && [[ " $COMMITTED_R_PKGS " != *" $pkg "* ]] && PKGS+=("$pkg $aar/R.txt")
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  dst=$W/libres/$name/res; mkdir -p "$(dirname "$dst")"; cp -r "$aar/res" "$dst"
  # qualifiers above API 29 name android attrs/resources the API-29 framework-res.apk lacks: drop them
  find "$dst" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  # <macro> (aapt2 only): inline @macro/x, drop the definitions
  macros=$W/macros.txt
  find "$dst" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -ne 'print "$1\t$2\n" while m{<macro name="([^"]+)">([^<]*)</macro>}g' > "$macros"
  find "$dst" -name '*.xml' -print0 | MACROS=$macros xargs -0 -r perl -i -pe '
    BEGIN { open my $f, "<", $ENV{MACROS}; while (<$f>) { chomp; my ($k,$v)=split /\t/; $M{$k}=$v } }
    s{^\s*<macro name="[^"]+">[^<]*</macro>\s*\n?}{};
    s{\@macro/([A-Za-z0-9_.]+)}{ exists $M{$1} ? $M{$1} : "\@macro/$1" }ge;
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;                       # <id> tag (aapt2 only)
    s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" name="$1">$2</item>}g; # fraction in <dimen>
    s{^\s*<attr name="android:lStar"\s*/>\s*\n?}{};                                  # API-31 attr in a styleable
    s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;                # format on android: attrs
  '
  # @id/x used before its @+id/x in the same layout (aapt2 allows it)
  find "$dst" -mindepth 2 -path '*/layout*/*.xml' -print0 | xargs -0 -r perl -i -pe 's{"\@id/}{"\@+id/}g'
  LIBS+=("$dst")
done
# material first (it overrides appcompat), the rest in a fixed order
mapfile -t LIBS < <(printf '%s\n' "${LIBS[@]}" | awk '{print (/\/material-/ ? 0 : 1) "\t" $0}' | sort | cut -f2-)
SARGS=(); for d in "${LIBS[@]}"; do SARGS+=(-S "$d"); done
AAPT=(aapt package -f --auto-add-overlay --no-version-vectors -I "$FRAMEWORK" -M "$MANIFEST")

# --- 3: pass 1 (no public.xml) to learn which resource types the table will have -----------------------------------------
mkdir -p "$W/pass1/res" "$W/pass1/gen"; cp -r "$APP_RES"/. "$W/pass1/res/"; rm -f "$W/pass1/res/values/public.xml"
"${AAPT[@]}" -m -J "$W/pass1/gen" --output-text-symbols "$W/pass1" -S "$W/pass1/res" "${SARGS[@]}" > "$W/pass1.log" 2>&1 \
  || { cat "$W/pass1.log" >&2; exit 1; }
perl - "$W/pass1/R.txt" "$APP_RES/values/public.xml" > "$W/extras/values/zz_type_slots.xml" <<'PERL'
# aapt v1 aborts ("First type is not attr!") unless type 0x01 is attr or empty. public.xml puts attr at 0x03
# (the committed R's), so every type public.xml doesn't pin gets a free slot >= 0x02 (its first entry pinned).
use strict; my ($rtxt, $pub) = @ARGV; my (%first, %pinned, %used);
open my $r, '<', $rtxt or die; while (<$r>) { $first{$1} //= $2 if /^int (\w+) (\w+) 0x/ && $1 ne 'styleable'; }
open my $p, '<', $pub or die; while (<$p>) { if (/<public type="(\w+)" name="[^"]+" id="0x7f(..)/) { $pinned{$1} = 1; $used{hex $2} = 1 } }
print qq{<?xml version="1.0" encoding="utf-8"?>\n<!-- generated by android-res.sh -->\n<resources>\n};
my $slot = 2;
for my $t (sort keys %first) { next if $pinned{$t}; $slot++ while $used{$slot}; $used{$slot} = 1;
  printf qq{  <public type="%s" name="%s" id="0x7f%02x0000"/>\n}, $t, $first{$t}, $slot; }
print "</resources>\n";
PERL

# --- 3: pass 2, the real link ---------------------------------------------------------------------
"${AAPT[@]}" -m -J "$W/gen" --output-text-symbols "$W" \
  -S "$APP_RES" -S "$W/extras" "${SARGS[@]}" -F "$OUT/resources.ap_" > "$W/pass2.log" 2>&1 \
  || { cat "$W/pass2.log" >&2; exit 1; }

# --- 4: the committed R classes must agree with the table -----------------------------------------
perl - "$W/R.txt" "$BASE/src/main/java" $COMMITTED_R_PKGS <<'PERL'
use strict; my ($rtxt, $src, @pkgs) = @ARGV; my %id; my $bad = 0;
open my $r, '<', $rtxt or die; while (<$r>) { $id{"$1.$2"} = hex $3 if /^int (\w+) (\w+) 0x(\w+)$/;
  $id{"styleable.$1"} = join ',', map { hex } split /, /, $2 if /^int\[\] styleable (\w+) \{ (.*) \}$/; }
for my $pkg (@pkgs) { my $f = "$src/" . join('/', split /\./, $pkg) . "/R.java";
  open my $h, '<', $f or die "$f"; my $c;
  while (<$h>) { $c = $1 if /class (\w+) \{/;
    if (/public static (?:final )?int\[\] (\w+) = \{\s*([\d, ]*)\}/) { my ($n, $want) = ($1, $2); $want =~ s/\s//g; my $got = $id{"styleable.$n"} // 'absent';
      if ($got ne $want) { $bad++; print STDERR "R mismatch $pkg.R.styleable.$n: committed {$want}, linked {$got}\n" } next }
    next if !$c || $c eq 'styleable';
    next unless /public static (?:final )?int (\w+) = (\d+);/;
    my $got = $id{"$c.$1"}; next if !defined $got && $pkg eq $pkgs[0];  # a committed app name with no resource
    if (!defined $got || $got != $2) { $bad++; printf STDERR "R mismatch %s.R.%s.%s: committed 0x%08x, linked %s\n", $pkg, $c, $1, $2, defined $got ? sprintf("0x%08x", $got) : "absent"; } } }
die "android-res.sh: $bad committed R ids differ from the linked table (see res/values/public.xml)\n" if $bad;
PERL
# Each library's R: the symbols of its own R.txt, with the linked values. Symbols the table lacks
# (v30+-only resources dropped above, android:lStar, stale R.txt lines): a styleable index X_android_Y
# aliases X_Y (same meaning; the android: attr can't be in the table), other ints become 0
# (Resources.NotFoundException if ever used, rather than NoSuchFieldError).
rm -rf "$W/gen"; mkdir -p "$W/gen"
printf '%s\n' "${PKGS[@]}" > "$W/libs.txt"
perl - "$W/R.txt" "$W/gen" "$W/libs.txt" <<'PERL'
use strict; my ($final, $gen, $libs) = @ARGV; my (%v, %arr);
open my $f, '<', $final or die; while (<$f>) { $v{"$1 $2"} = $3 if /^int (\w+) (\w+) (\S+)$/; $arr{$1} = $2 if /^int\[\] styleable (\w+) \{ (.*) \}$/; }
open my $l, '<', $libs or die; while (my $line = <$l>) { my ($pkg, $rtxt) = split ' ', $line; my %cls;
  open my $h, '<', $rtxt or die; while (<$h>) {
    if (/^int\[\] styleable (\w+) /) { $cls{styleable} .= "    public static final int[] $1 = { " . ($arr{$1} // '') . " };\n"; next }
    next unless /^int (\w+) (\w+) /; my ($t, $n) = ($1, $2);
    my $val = $v{"$t $n"} // ($t eq 'styleable' && $n =~ /^(\w+)_android_(\w+)$/ ? $v{"styleable $1_$2"} : undef) // 0;
    $cls{$t} .= "    public static final int $n = $val;\n"; }
  my $dir = "$gen/" . ($pkg =~ tr{.}{/}r); system('mkdir', '-p', $dir) == 0 or die;
  open my $o, '>', "$dir/R.java" or die; print $o "package $pkg;\n\npublic final class R {\n";
  print $o "  public static final class $_ {\n$cls{$_}  }\n" for sort keys %cls; print $o "}\n"; }
PERL
find "$W/gen" -name R.java > "$W/rfiles.txt"
"$JAVAC" -nowarn --release 17 -encoding UTF-8 -d "$OUT/classes" @"$W/rfiles.txt"

# --- 5: Robolectric (binary resources) -------------------------------------------------------------
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: linked $(printf '%s\n' "${LIBS[@]}" | wc -l) library res dirs, R for ${#PKGS[@]} packages -> $OUT/resources.ap_"
