// Stand-in for EasyFloat (not served by any registry): when a float is shown.
package com.lzf.easyfloat.enums;

public enum ShowPattern { CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME }
