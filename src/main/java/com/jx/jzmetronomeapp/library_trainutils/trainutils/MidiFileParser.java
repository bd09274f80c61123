/*
 * Finds the asset folder for a level by matching a "【第N关】" prefix, where N comes from
 * toChineseNumber. It then lists the files in that folder or turns the names of its .midi files
 * into 0/1 instrument sequences. All four lookups scan the root folder in the order AssetManager
 * lists it, and the first matching name wins. They differ in what they return when nothing
 * matches.
 */
package com.jx.jzmetronomeapp.library_trainutils.trainutils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MidiFileParser {
    /*
    * 获取midi文件路径
    * */
    public static String getMidiFileDir(Context context, String rootPath, int level) {
        List<String> midiFileDir = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        try {
            // Returns null if the root cannot be listed, if no folder matches, or if any exception
            // is thrown. Level 0 searches for the prefix "【第一关】".
            String[] categories = assetManager.list(rootPath);
            if (categories == null) return null;

            // 2. 匹配目标关卡
            String keyword = "【第" + toChineseNumber(level) + "关】";
            String targetDir = null;
            for (String category : categories) {
                // startsWith lets a folder name carry extra text after the level tag and still
                // match.
                if (category.startsWith(keyword)) {
                    targetDir = category;
                    break;
                }
            }
            if (targetDir == null) return null;

            // 3. 拼接完整路径
            return rootPath + "/" + targetDir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取文件路径
     */
    public static List<String> getMidiFileName(Context context, String direction, int level) {
        List<String> list = new ArrayList<>();
        AssetManager assetManager = context.getAssets();

        try {
            // 1. 列出所有子类目录
            String[] categories = assetManager.list(direction);
            // These misses return null, but an exception returns the list as filled so far, which
            // may be empty.
            if (categories == null) return null;

            // 2. 匹配目标关卡
            String keyword = "【第" + toChineseNumber(level) + "关】";
            String targetDir = null;

            for (String category : categories) {
                if (category.startsWith(keyword)) {
                    targetDir = category;
                    break;
                }
            }

            if (targetDir == null) return null;

            // 3. 构建完整路径
            String fullPath = direction + "/" + targetDir;

            // 4. 获取该目录下所有文件
            String[] files = assetManager.list(fullPath);
            if (files != null) {
                // Every entry in the folder is added, whatever its extension, as a full asset
                // path.
                for (String file : files) {
                        list.add(fullPath + "/" + file);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析指定关卡目录下的所有 MIDI 文件名，返回 List<List<Integer>>
     * 规则：0=A乐器，1=B乐器
     * @param context 上下文
     * @param assetDir 根目录
     * @param level 关卡号
     * @return List<List<Integer>> 对应每个 MIDI 文件的整数序列
     */
    public static List<List<Integer>> parseMidiFiles(Context context, String assetDir, int level, String A, String B) {
        // Unlike the other lookups, this one returns an empty list on every miss, never null. Only
        // IOException is caught.
        List<List<Integer>> result = new ArrayList<>();
        AssetManager assetManager = context.getAssets();

        try {
            // 1. 列出所有子类目录
            String[] categories = assetManager.list(assetDir);
            if (categories == null) return result;

            // 2. 匹配目标关卡
            String keyword = "【第" + toChineseNumber(level) + "关】";
            String targetDir = null;
            for (String category : categories) {
                if (category.startsWith(keyword)) {
                    targetDir = category;
                    break;
                }
            }

            if (targetDir == null) return result;

            // 3. 构建完整路径
            String fullPath = assetDir + "/" + targetDir;

            // 4. 获取该目录下所有 .midi 文件
            String[] files = assetManager.list(fullPath);
            if (files != null) {
                for (String file : files) {
                    // Only names ending exactly in ".midi" are parsed, so a ".mid" file is
                    // skipped.
                    if (file.endsWith(".midi")) {
                        // 5. 解析文件名转成整数序列
                        List<Integer> seq = convertNameToSequence(file, A, B);
                        // The list's order follows AssetManager's file listing, and the file names
                        // are not kept. Use parseMidiFilesHashMap when names are needed.
                        result.add(seq);
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 解析指定关卡目录下的所有 MIDI 文件名，返回 文件名 -> 整数序列 的映射
     * 规则：0=A乐器，1=B乐器
     * @param context 上下文
     * @param assetDir 根目录
     * @param level 关卡号
     * @return HashMap<String, List<Integer>> 每个 MIDI 文件名对应的整数序列
     */
    public static HashMap<String, List<Integer>> parseMidiFilesHashMap(Context context, String assetDir, int level, String A, String B) {
        HashMap<String, List<Integer>> result = new HashMap<>();
        AssetManager assetManager = context.getAssets();

        try {
            // 1. 列出所有子类目录
            String[] categories = assetManager.list(assetDir);
            // A missing root or level folder returns null here, whereas parseMidiFiles returns an
            // empty result.
            if (categories == null) return null;

            // 2. 匹配目标关卡
            String keyword = "【第" + toChineseNumber(level) + "关】";
            String targetDir = null;
            for (String category : categories) {
                if (category.startsWith(keyword)) {
                    targetDir = category;
                    break;
                }
            }

            if (targetDir == null) return null;

            // 3. 构建完整路径
            String fullPath = assetDir + "/" + targetDir;

            // 4. 获取该目录下所有 .midi 文件
            String[] files = assetManager.list(fullPath);
            if (files != null) {
                for (String file : files) {
                    if (file.endsWith(".midi")) {
                        // 5. 解析文件名转成整数序列
                        List<Integer> seq = convertNameToSequence(file, A, B);
                        // The key is the bare file name including ".midi", without the folder
                        // path.
                        result.put(file, seq);
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }



    /**
     * 根据文件名生成整数序列
     * 0=A乐器，1=B乐器
     */
    private static List<Integer> convertNameToSequence(String fileName, String a, String b) {
        List<Integer> seq = new ArrayList<>();

        // replace removes every ".midi" in the name, and the remaining text is split on '-'.
        String nameWithoutExt = fileName.replace(".midi", "");
        String[] parts = nameWithoutExt.split("-");

        // With a="piano" and b="drum", the name "piano-drum-piano.midi" gives [0, 1, 0]. A token
        // that contains neither name adds nothing, and a token that contains both counts as A
        // because A is tested first.
        for (String token : parts) {
            if (token.contains(a)) {
                seq.add(0); // A乐器
            } else if (token.contains(b)) {
                seq.add(1); // B乐器
            }
        }

        return seq;
    }


    /**
     * 将整数转换为汉字数字（0-12），超出范围返回数字字符串
     */
    public static String toChineseNumber(int num) {
        String[] chars = {
                "一", "二", "三", "四", "五", "六",
                "七", "八", "九", "十", "十一", "十二", "十三"
        };
        // 0 gives "一" and 12 gives "十三", one name for each of the 13 seeded levels. 13 or -1
        // give "13" and "-1", which then match only folders named with Arabic digits.
        if (num < 0 || num >= chars.length) {
            return String.valueOf(num);
        }
        return chars[num];
    }
}
