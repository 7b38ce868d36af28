package com.rs.dhb.goods.view

import com.rs.dhb.goods.listener.FirstOptionListener

/** The option strip's click listener: the first-option listener under the strip's name. */
typealias OptionItemClickView = FirstOptionListener
