/*
 * Resource lookups through the application singleton, so callers need no Context; each public
 * function delegates to a private resolver.
 */
package rs.dhb.manager.view.badge

import com.rs.dhb.base.app.DhbApplication

import org.jetbrains.anko.dimen

/**
 * 获取颜色资源值。
 */
fun getColor3(resourceId: Int): Int {
    return resolveColor(resourceId)
}

/**
 * 获取尺寸资源值。
 */
fun getDimen(resourceId: Int): Float {
    return resolveDimen(resourceId)
}

// --- Internal implementation ---

private fun resolveColor(resourceId: Int): Int {
    return DhbApplication.instance.resources.getColor(resourceId)
}

private fun resolveDimen(resourceId: Int): Float {
    val context = DhbApplication.instance
    // Anko's dimen returns whole pixels, so this Float never carries a fraction.
    return context.dimen(resourceId).toFloat()
}
