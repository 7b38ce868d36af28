/*
 * Decides whether two cart rows fall in the same group at a given level; selectGroupAt uses it to
 * spread an anchor's state and to find tracked heads. Levels nest: collaborator compares
 * collaborator_id, goods_split adds split_type, promotion adds promotion type and id, and
 * multi_spec_goods_head adds goods_id.
 */
package com.rs.dhb.base.adapter.cart;

import com.rs.dhb.shoppingcar.model.NewCartResult;

    public  class CartItemMatcher{
        
        /**
         * 检查两个项目是否属于同一组
         */
        public static boolean isSameGroup(String type,
                                          NewCartResult.DataBean.ListBean anchor,
                                          NewCartResult.DataBean.ListBean other) {
            // null检查
            if (anchor == null || other == null) {
                // A null row matches nothing.
                return false;
            }

            switch (type) {
                case "collaborator":
                    return anchor.getCollaborator_id().equals(other.getCollaborator_id());

                // Example: two rows in collaborator c1 with split types s and t match at
                // collaborator level but fail here.
                case "goods_split":
                    return anchor.getCollaborator_id().equals(other.getCollaborator_id()) &&
                            anchor.getSplit_type().equals(other.getSplit_type());

                case "promotion":
                    return anchor.getCollaborator_id().equals(other.getCollaborator_id()) &&
                            anchor.getSplit_type().equals(other.getSplit_type()) &&
                            anchor.getPromotion_type().equals(other.getPromotion_type()) &&
                            anchor.getPromotion_id().equals(other.getPromotion_id());

                case "multi_spec_goods_head":
                    return anchor.getCollaborator_id().equals(other.getCollaborator_id()) &&
                            anchor.getSplit_type().equals(other.getSplit_type()) &&
                            anchor.getPromotion_type().equals(other.getPromotion_type()) &&
                            anchor.getPromotion_id().equals(other.getPromotion_id()) &&
                            anchor.getGoods_id().equals(other.getGoods_id());

                // Any other type, goods and multi_spec included, never matches.
                default:
                    return false;
            }
        }
    }
