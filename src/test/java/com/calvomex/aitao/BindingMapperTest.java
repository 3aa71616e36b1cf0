/*
 * Walks every layout in R.layout and handles those whose root tag is layout/<name>_0 as
 * data-bound. Each is inflated by id and bound by tag, the two must give the same binding class,
 * that class's static bind must accept the layout, and no public view or nested-binding field may
 * be null. Faults are gathered into one list that is asserted empty, so a single run reports every
 * broken layout. The binding classes reached are then compared with the compiled *Binding classes
 * on disk, so a binding class that no tagged layout yields also fails.
 */
package com.calvomex.aitao;

import static org.junit.Assert.assertEquals;

import android.content.res.XmlResourceParser;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Every layout tagged for data binding inflates through DataBindingUtil (by layout id and by its tag) into the
 * binding class made for it, with all its views; and every binding class is reached that way.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingMapperTest {
    /**
     * The namespace used to read android:tag from the compiled layout XML.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @Test
    public void everyBoundLayoutInflatesIntoItsBindingWithItsViews() throws Exception {
        // The app theme is applied so that theme attributes in the layouts resolve during
        // inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        List<String> faults = new ArrayList<>();
        TreeSet<String> reached = new TreeSet<>();
        for (Field layout : R.layout.class.getFields()) {
            int id = layout.getInt(null);
            // Only a root tagged like layout/main_0 for a layout named main counts; rootTag gives
            // null when there is no tag, and calling equals on the built string handles that.
            if (!("layout/" + layout.getName() + "_0").equals(rootTag(context, id))) {
                continue;
            }
            try {
                ViewDataBinding byId = DataBindingUtil.inflate(inflater, id, parent, false);
                // Binding a plainly inflated view through its tag tests the tag-to-class path
                // apart from the id path.
                ViewDataBinding byTag = DataBindingUtil.bind(inflater.inflate(id, parent, false));
                Class<?> type = byId.getClass();
                // the class's own bind() accepts only the layout it was made for
                type.getMethod("bind", View.class).invoke(null, inflater.inflate(id, parent, false));
                // A mismatch is recorded rather than thrown so the loop goes on to the other
                // layouts.
                if (byTag.getClass() != type) {
                    faults.add(layout.getName() + ": " + type.getSimpleName() + " by id, " + byTag.getClass().getSimpleName() + " by tag");
                }
                // Only public fields typed as a View or a nested binding must be set after
                // inflation; other public fields are not checked.
                for (Field view : type.getFields()) {
                    if ((View.class.isAssignableFrom(view.getType()) || ViewDataBinding.class.isAssignableFrom(view.getType()))
                            && view.get(byId) == null) {
                        faults.add(layout.getName() + ": " + type.getSimpleName() + "." + view.getName() + " is null");
                    }
                }
                reached.add(type.getSimpleName());
            } catch (Exception | LinkageError e) {
                // Reflection wraps errors from bind in InvocationTargetException, so the cause is
                // shown when there is one.
                faults.add(layout.getName() + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        // Comparing with an empty list puts every fault into the failure message.
        assertEquals(new ArrayList<String>(), faults);
        TreeSet<String> bindings = new TreeSet<>();
        // The path is relative to the working directory, so the test must run from the module root
        // where the classes were compiled, as list() gives null when the directory is missing.
        for (String file : new File("target/classes/com/calvomex/aitao/databinding").list()) {
            if (file.endsWith("Binding.class")) {
                bindings.add(file.replace(".class", ""));
            }
        }
        // Both sets hold simple class names: a compiled binding that no layout reached, or the
        // reverse, fails here.
        assertEquals(bindings, reached);
    }

    /** The android:tag of a layout's root element, read from the compiled layout without inflating it. */
    private static String rootTag(ContextThemeWrapper context, int id) throws Exception {
        try (XmlResourceParser parser = context.getResources().getLayout(id)) {
            // Skips the document start and any other events up to the first start tag, which is
            // the root element.
            while (parser.next() != XmlPullParser.START_TAG) {
                continue;
            }
            // Gives null when the root has no android:tag.
            return parser.getAttributeValue(ANDROID, "tag");
        }
    }
}
