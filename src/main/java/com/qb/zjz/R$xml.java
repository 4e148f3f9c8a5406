package com.qb.zjz;

/**
 * These XML resource ids identify the backup and data extraction rule files.
 */
public final class R$xml {
    public static final int backup_rules = 2131951616;
    public static final int data_extraction_rules = 2131951617;

    private R$xml() {
    }
}
