package rs.dhb.manager.goods.view;

/** A screen that shows the goods filters loaded by MGoodsFilterPresenter. */
public interface MGoodsFilterView {
}
