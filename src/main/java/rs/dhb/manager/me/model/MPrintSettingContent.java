/*
 * Wraps print setting beans for a sectioned list adapter: one constructor builds a header row that
 * carries only its title, and the other builds a content row that carries one setting bean.
 */
package rs.dhb.manager.me.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Row of the print settings list: a section title (head, body, bottom) or one setting.
 */
public class MPrintSettingContent extends SectionEntity<MSettingResult.DataBean.PrintBean.SettingContentBean> {

    public MPrintSettingContent(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MPrintSettingContent(MSettingResult.DataBean.PrintBean.SettingContentBean t) {
        super(t);
    }
}
