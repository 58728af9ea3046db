set -e
C=node_modules/@capacitor/android/capacitor/src/main
L=target/libs
mkdir -p $L target/gen target/classes
mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp
for a in $(cat libs.txt); do mvn -q dependency:copy -Dartifact=$a -DoutputDirectory=$L; done
S="-S $C/res"
P=com.getcapacitor.android
for f in $L/*.aar; do
  d=${f%.aar}
  unzip -qo $f -d $d
  mv $d/classes.jar $d.jar
  if [ -d $d/res ]; then
    [ -f $d/res/values/values.xml ] && sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' $d/res/values/values.xml
    S="$S -S $d/res"
  fi
  P=$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
done
for f in $L/*.jar; do unzip -qo $f -d target/classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets -A $C/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages $P -J target/gen -F target/app.apk
rm target/gen/com/lorvetro/app/R.java
javac -d target/classes -cp target/classes:$(cat target/cp) $(find $C/java target/gen -name '*.java')
