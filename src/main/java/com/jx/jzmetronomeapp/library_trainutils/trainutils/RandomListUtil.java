package com.jx.jzmetronomeapp.library_trainutils.trainutils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RandomListUtil {
    /** 每关的轮数，每轮取关卡目录里的一个 MIDI 文件 */
    private static final int ROUND_COUNT = 3;

    /**
     * 0..ROUND_COUNT-1 随机排列：第 i 轮用第 get(i) 个 MIDI 文件
     */
    public static List<Integer> getRandomList() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < ROUND_COUNT; i++) {
            list.add(i);
        }
        Collections.shuffle(list);
        return list;
    }
}
