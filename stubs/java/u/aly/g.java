// Stand-in for u.aly.g, an internal class of the Umeng analytics SDK, which no registry serves: only the
// decompiler's leftover com.umeng.analytics.a.c extends it, and nothing uses that.
package u.aly;

public class g {
}
