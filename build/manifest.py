# Regenerates src/main/AndroidManifest.xml from the tree: every concrete *Activity, Service and BroadcastReceiver
# class of src/main/java and stubs/ (the launcher and the tab hosts keep their settings). Usage: python3 build/manifest.py
import os,re,sys
root=sys.argv[1] if len(sys.argv)>1 else os.path.join(os.path.dirname(os.path.abspath(__file__)),'..')
src=root+'/src/main/java'
acts=[];svcs=[];rcvs=[]
for src in (root+'/src/main/java',root+'/stubs'):
 for d,_,fs in os.walk(src):
  for f in fs:
    if not re.search(r'\.(java|kt)$',f) or '_ViewBinding' in f: continue
    p=os.path.join(d,f); t=open(p,encoding='utf-8',errors='ignore').read()
    name=f.rsplit('.',1)[0]; fq=os.path.relpath(p,src).rsplit('.',1)[0].replace('/','.')
    if re.search(r'abstract class '+name+r'\b',t): continue
    if name.endswith('Activity') and re.search(r'class '+name+r'\b',t) and (src.endswith('java') or re.search(r'class '+name+r'\b[^{]*(extends|: *[A-Z]\w*Activity\()',t)): acts.append(fq)
    elif re.search(r'class '+name+r'\b[^{]*(extends (Service|IntentService)\b|: Service\(\))',t): svcs.append(fq)
    elif re.search(r'class '+name+r'\b[^{]*extends BroadcastReceiver\b',t): rcvs.append(fq)
single={'com.rs.dhb.home.activity.HomeActivity','rs.dhb.manager.home.activity.MHomeActivity','rs.dhb.manager.base.MFragmentContainerActivity'}
out=['<?xml version="1.0" encoding="utf-8"?>',
'<manifest xmlns:android="http://schemas.android.com/apk/res/android"',
'    package="com.rs.ipc">',
'    <uses-sdk android:minSdkVersion="21" android:targetSdkVersion="34" />',
'    <uses-permission android:name="android.permission.INTERNET" />',
'    <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />',
'    <uses-permission android:name="android.permission.CAMERA" />',
'    <application',
'        android:name="com.rs.dhb.base.app.DhbApplication"',
'        android:allowBackup="false"',
'        android:label="@string/app_name"',
'        android:theme="@style/AppTheme">',
'        <activity android:name="com.rs.dhb.login.activity.LaunchActivity" android:exported="true">',
'            <intent-filter>',
'                <action android:name="android.intent.action.MAIN" />',
'                <category android:name="android.intent.category.LAUNCHER" />',
'            </intent-filter>',
'        </activity>']
for a in sorted(set(acts)):
    if a=='com.rs.dhb.login.activity.LaunchActivity': continue
    extra=' android:launchMode="singleTask"' if a in single else ''
    if a.endswith('.wxapi.WXEntryActivity'): extra+=' android:exported="true"'
    out.append(f'        <activity android:name="{a}"{extra} />')
for s in sorted(set(svcs)):
    out.append(f'        <service android:name="{s}" />')
for r in sorted(set(rcvs)):
    out.append(f'        <receiver android:name="{r}" android:exported="false" />')
out+=['    </application>','</manifest>','']
open(root+'/src/main/AndroidManifest.xml','w').write('\n'.join(out))
print(len(acts),len(svcs))
