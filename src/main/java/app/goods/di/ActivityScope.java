/*
 * Dagger scope annotation placed on both GoodsModule and GoodsActivityComponent, marking them as
 * sharing one scope.
 */
package app.goods.di;

import javax.inject.Scope;

@Scope
public @interface ActivityScope {
}
