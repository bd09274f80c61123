/*
 * Names the tempo marking, in English and Chinese, for a BPM value. Each constant holds an
 * inclusive BPM range, and fromBpm returns the first constant whose upper end reaches the value.
 */
package com.jx.metronomelib.data;

/**
 * 速度术语。The ranges join without gaps from BPM.MIN_BPM to BPM.MAX_BPM.
 */
public enum TempoTerm {
    GRAVE("Grave", "庄板", 20, 40),
    LARGO("Largo", "广板", 41, 50),
    LENTO("Lento", "慢板", 51, 55),
    ADAGIO("Adagio", "柔板", 56, 65),
    LARGHETTO("Larghetto", "小广板", 66, 72),
    ANDANTE("Andante", "行板", 73, 83),
    ANDANTINO("Andantino", "小行板", 84, 97),
    MODERATO("Moderato", "中板", 98, 111),
    ALLEGRETTO("Allegretto", "小快板", 112, 119),
    ALLEGRO("Allegro", "快板", 120, 155),
    VIVACE("Vivace", "活板", 156, 175),
    PRESTO("Presto", "急板", 176, 199),
    PRESTISSIMO("Prestissimo", "最急板", 200, 400);

    private final String english;
    private final String chinese;
    private final int minBpm;
    private final int maxBpm;

    TempoTerm(String english, String chinese, int minBpm, int maxBpm) {
        this.english = english;
        this.chinese = chinese;
        this.minBpm = minBpm;
        this.maxBpm = maxBpm;
    }

    public String getEnglish() {
        return english;
    }

    public String getChinese() {
        return chinese;
    }

    public int getMinBpm() {
        return minBpm;
    }

    public int getMaxBpm() {
        return maxBpm;
    }

    /**
     * The term whose range covers bpm; below the first range gives GRAVE, above the last PRESTISSIMO.
     */
    public static TempoTerm fromBpm(int bpm) {
        // Depends on the constants being in ascending order: the first maxBpm not below bpm wins,
        // and minBpm is never read. Example: 100 passes ANDANTINO (max 97) and stops at MODERATO
        // (max 111); 10 stops at GRAVE at once.
        for (TempoTerm term : values()) {
            if (bpm <= term.maxBpm) {
                return term;
            }
        }
        // Reached only for bpm above 400.
        return PRESTISSIMO;
    }
}
