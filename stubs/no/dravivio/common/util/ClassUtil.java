/* Stand-in for the client platform: finds classes on the classpath. */
package no.dravivio.common.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ClassUtil {

    /**
     * Returns the sorted names of the classes in the folders and jars of java.class.path whose
     * name matches regex and that can be assigned to type, the type itself included.
     */
    public static List<String> getImplementorsInClasspath(String regex, Class type) {
        List<String> names = new ArrayList<String>();
        String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
        for (int i = 0; i < entries.length; i++) {
            File entry = new File(entries[i]);
            if (entry.isDirectory()) {
                addClassNames(entry, "", names);
            } else if (entry.isFile()) {
                try {
                    JarFile jar = new JarFile(entry);
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
                        addClassName(e.nextElement().getName(), names);
                    }
                    jar.close();
                } catch (IOException e) {
                    // not a jar: nothing to scan
                }
            }
        }
        List<String> rc = new ArrayList<String>();
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            if (name.matches(regex) && isAssignable(name, type)) {
                rc.add(name);
            }
        }
        Collections.sort(rc);
        return rc;
    }

    private static void addClassNames(File dir, String path, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                addClassNames(files[i], path + files[i].getName() + "/", names);
            } else {
                addClassName(path + files[i].getName(), names);
            }
        }
    }

    private static void addClassName(String path, List<String> names) {
        if (path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }

    private static boolean isAssignable(String name, Class type) {
        try {
            return type.isAssignableFrom(Class.forName(name, false, ClassUtil.class.getClassLoader()));
        } catch (Throwable e) {
            return false;
        }
    }
}
