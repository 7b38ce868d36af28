/*
 * Command-line tool that runs the jetifier with its default configuration. It transforms the file
 * named by the first argument into the file named by the second.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.Collections;

/** Rewrites a support-library jar to androidx names (as Gradle's jetifier does for annotation processors). */
public class Jetify {
    public static void main(String[] a) {
        Processor p = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        // Both arguments are required; if one is missing, ArrayIndexOutOfBoundsException is thrown
        // before the transform runs.
        p.transform2(Collections.singleton(new FileMapping(new File(a[0]), new File(a[1]))), true, false);
    }
}
