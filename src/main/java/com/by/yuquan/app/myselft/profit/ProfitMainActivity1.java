package com.by.yuquan.app.myselft.profit;

/**
 * The earnings screen under its second entry: the same page and behaviour as ProfitMainActivity,
 * bound through its own ProfitMainActivity1_ViewBinding (ButterKnife picks the binding by class).
 */
public class ProfitMainActivity1 extends ProfitMainActivity {
}
