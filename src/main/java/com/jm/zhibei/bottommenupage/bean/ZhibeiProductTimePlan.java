package com.jm.zhibei.bottommenupage.bean;

import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp;

/**
 * The answer of the time-plan list, which no screen reads.
 */
public class ZhibeiProductTimePlan extends CybeDexResponseImp {
}
