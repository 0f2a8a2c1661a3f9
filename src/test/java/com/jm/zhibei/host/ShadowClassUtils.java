/*
 * Replaces ARouter's ClassUtils lookup with a class path scan: the package name becomes a resource
 * path, each location the test class loader returns for it is read as a jar (walking all entries)
 * or as a directory (listing its files), and every candidate name goes through add, which keeps
 * only direct .class children as dotted class names. The result is a set, so a class found in two
 * locations is listed once.
 */
package com.jm.zhibei.host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part under Robolectric: ARouter finds its route tables by listing a package's classes
 * in the app's dex files, which a JVM doesn't have. This lists them from the class path instead.
 */
@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowClassUtils {

    /**
     * The context argument is not used; only this shadow's class loader is asked.
     */
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        String path = packageName.replace('.', '/');
        Set<String> classNames = new HashSet<>();
        // getResources can return several URLs for one package, for example a compiled classes
        // directory and a dependency jar; each is scanned.
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    add(classNames, entries.nextElement().getName(), path);
                }
            } else {
                // listFiles returns null when the location is not a readable directory, and that
                // location then adds nothing.
                File[] files = new File(url.toURI()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    // Directory files get the same "path/name" shape that jar entries have, so add
                    // can treat both alike.
                    add(classNames, path + "/" + file.getName(), path);
                }
            }
        }
        return classNames;
    }

    private static void add(Set<String> classNames, String entry, String path) {
        // With path "a/b": "a/b/C.class" is kept as "a.b.C"; "a/b/c/D.class" is dropped because a
        // '/' follows index path.length() + 1; "a/b/" is dropped for lacking ".class".
        if (entry.startsWith(path + "/") && entry.endsWith(".class") && entry.indexOf('/', path.length() + 1) < 0) {
            classNames.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
        }
    }
}
