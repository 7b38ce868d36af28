/*
 * Takes the has-next flag and next page id from the subclass's PageInfo, falling back to the
 * shared companion defaults while no PageInfo exists.
 */
package rs.dhb.manager.base

import rs.dhb.manager.basemodel.PageInfo

abstract class MStandardFlowRefershActivity : MBaseRefershActivity() {

    abstract fun getBaseData(): PageInfo?

    override fun provideHasNextPage(): Int {
        val baseData = getBaseData()
        return baseData?.hasNextPage ?: MBaseRefershActivity.getFirstPageIndex()
    }

    override fun providePageId(): Int {
        val baseData = getBaseData()
        return baseData?.lastPageId ?: MBaseRefershActivity.getDefaultLastPageId()
    }
}
