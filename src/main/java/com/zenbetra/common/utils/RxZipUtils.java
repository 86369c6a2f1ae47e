package com.zenbetra.common.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 处理压缩文件工具类
 */
public class RxZipUtils {
    /**
     * 批量压缩文件（文件夹）
     *
     * @param files   待压缩的文件
     * @param zipFile 生成的压缩文件
     * @return true:压缩成功 false:压缩失败
     */
    public static boolean zipFiles(Collection<File> files, String zipFile) throws IOException {
        return zipFiles(files, zipFile, null);
    }

    /**
     * 批量压缩文件（文件夹）
     *
     * @param files   待压缩的文件
     * @param zipFile 生成的压缩文件
     * @param comment 压缩文件的注释
     * @return true:压缩成功 false:压缩失败
     */
    public static boolean zipFiles(Collection<File> files, String zipFile, String comment) throws IOException {
        return zipFiles(files, RxFileUtils.toFile(zipFile), comment);
    }

    /**
     * @param files   待压缩的文件
     * @param zipFile 生成的压缩文件
     * @return true:压缩成功
     */
    public static boolean zipFiles(Collection<File> files, File zipFile) throws IOException {
        return zipFiles(files, zipFile, null);
    }

    /**
     * @param files   待压缩的文件
     * @param zipFile 生成的压缩文件
     * @param comment 压缩文件的备注
     * @return true:压缩成功
     */
    public static boolean zipFiles(Collection<File> files, File zipFile, String comment) throws IOException {
        // A null collection or target returns false before the target file is created or
        // truncated.
        if (files == null || zipFile == null) return false;

        ZipOutputStream zos = null;
        try {
            // Opening the stream creates or truncates the target at once. A later false return
            // therefore leaves an archive holding only the entries added before it.
            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            for (File file : files) {
                if (!addToZip(file, "", zos, comment)) return false;
            }
            return true;
        } finally {
            if (zos != null) {
                // finish writes the archive's central directory. It also runs on the early false
                // return and on exceptions, so the entries added so far stay readable.
                zos.finish();
                RxFileUtils.closeQuietly(zos);
            }
        }
    }

    /**
     * 压缩单个文件（文件夹）
     *
     * @param srcFile 源文件（文件夹）
     * @param zipFile 生成的压缩文件
     * @return true:压缩成功
     */
    public static boolean zipFile(String srcFile, String zipFile) throws IOException {
        return zipFile(srcFile, zipFile, null);
    }

    /**
     * 压缩单个文件（文件夹）
     *
     * @param srcFile 源文件（文件夹）
     * @param zipFile 生成的压缩文件
     * @param comment 压缩文件的注释
     * @return true:压缩成功
     */
    public static boolean zipFile(String srcFile, String zipFile, String comment) throws IOException {
        return zipFile(RxFileUtils.toFile(srcFile), RxFileUtils.toFile(zipFile), comment);
    }

    /**
     * 压缩单个文件（文件夹）
     *
     * @param srcFile 源文件（文件夹）
     * @param zipFile 生成的压缩文件
     * @return true:压缩成功
     */
    public static boolean zipFile(File srcFile, File zipFile) throws IOException {
        return zipFile(srcFile, zipFile, null);
    }

    /**
     * 压缩单个文件（文件夹）
     *
     * @param srcFile 源文件（文件夹）
     * @param zipFile 生成的压缩文件
     * @param comment 压缩文件的注释
     * @return true:压缩成功
     */
    public static boolean zipFile(File srcFile, File zipFile, String comment) throws IOException {
        ZipOutputStream zos = null;
        try {
            // The null check sits inside try while zos is still null, so the finally block skips
            // finishing.
            if (srcFile == null || zipFile == null) return false;

            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            return addToZip(srcFile, "", zos, comment);
        } finally {
            if (zos != null) {
                zos.finish();
                RxFileUtils.closeQuietly(zos);
            }
        }
    }

    /**
     * 添加一个文件（文件夹）到压缩文件中
     *
     * @param file    待压缩文件（文件夹）
     * @param parent  文件的父目录（相对于压缩文件）
     * @param zos     压缩的输出流
     * @param comment 压缩文件的备注
     * @return true:压缩成功
     */
    private static boolean addToZip(File file, String parent, ZipOutputStream zos, String comment) throws IOException {
        // Entry names are relative to the archive root. A top-level item uses only its own name,
        // and a child gets its parent's entry name plus File.separator. For example, folder docs
        // holding a.txt gives docs + separator + a.txt.
        String entryName = parent +
                (RxDataUtils.isEmpty(parent) ? "" : File.separator) +
                file.getName();
        // A non-empty directory gets no entry of its own. Only its descendants are written, so its
        // path appears only as a prefix of their names.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // A folder that cannot be listed fails the zip rather than being stored as empty.
            if (files == null) throw new IOException("Cannot list directory: " + file);
            if (files.length > 0) {
                for (File sonFile : files) {
                    if (!addToZip(sonFile, entryName, zos, comment)) return false;
                }
            } else {
                ZipEntry entry = new ZipEntry(entryName + "/"); // 文件夹名称加'/'表示文件夹
                // The comment is stored on each entry, not as the archive comment, so every entry
                // carries the same text.
                if (!RxDataUtils.isEmpty(comment)) {
                    entry.setComment(comment);
                }
                zos.putNextEntry(entry);
                zos.closeEntry();
            }
        } else {
            InputStream is = null;
            try {
                is = new BufferedInputStream(new FileInputStream(file));
                ZipEntry entry = new ZipEntry(entryName);
                if (!RxDataUtils.isEmpty(comment)) {
                    entry.setComment(comment);
                }
                zos.putNextEntry(entry);
                int len;
                final int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize]; // 缓冲区大小为1k
                while ((len = is.read(buffer, 0, bufferSize)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
            } finally {
                RxFileUtils.closeQuietly(is);
            }
        }
        return true;
    }

    /**
     * 解压多个文件或者压缩文件
     *
     * @param zipFiles 待解压的文件或者从压缩文件
     * @param destDir  解压的目的文件夹
     * @return true:解压缩成功
     * @throws IOException
     */
    public static boolean extractZips(Collection<File> zipFiles, String destDir) throws IOException {
        return extractZips(zipFiles, RxFileUtils.toFile(destDir));
    }

    /**
     * 解压多个文件或者压缩文件
     *
     * @param zipFiles 待解压的文件或者从压缩文件
     * @param destDir  解压的目的文件夹
     * @return true:解压缩成功
     * @throws IOException
     */
    public static boolean extractZips(Collection<File> zipFiles, File destDir) throws IOException {
        if (zipFiles == null || destDir == null)
            return false;
        for (File zipFile : zipFiles) {
            if (!extractZip(zipFile, destDir)) return false;
        }
        return true;
    }

    /**
     * 解压文件或者压缩文件
     *
     * @param zipFile 待解压的文件或者从压缩文件
     * @param destDir 解压的目的文件夹
     * @return true:解压缩成功
     * @throws IOException
     */
    public static boolean extractZip(String zipFile, String destDir) throws IOException {
        return extractZip(RxFileUtils.toFile(zipFile), RxFileUtils.toFile(destDir));
    }

    /**
     * 解压文件或者压缩文件
     *
     * @param zipFile 待解压的文件或者从压缩文件
     * @param destDir 解压的目的文件夹
     * @return true:解压缩成功
     * @throws IOException
     */
    public static boolean extractZip(File zipFile, File destDir) throws IOException {
        // An archive with no entries still counts as success; only a null result means failure.
        return extractZipEntries(zipFile, destDir, null) != null;
    }

    /**
     * 解压缩文件的一些目录文档
     *
     * @param zipFile 待解压的zip文件
     * @param destDir 解压的目的文件夹
     * @param pattern 待解压的目录
     * @return 解压缩成功后的文件列表
     * @throws IOException
     */
    public static List<File> extractZipEntries(String zipFile, String destDir, String pattern) throws IOException {
        return extractZipEntries(RxFileUtils.toFile(zipFile), RxFileUtils.toFile(destDir), pattern);
    }

    /**
     * 解压缩文件的一些目录文档
     *
     * @param zipFile 待解压的zip文件
     * @param destDir 解压的目的文件夹
     * @param pattern 待解压的目录
     * @return 解压缩成功后的文件列表
     * @throws IOException
     */
    public static List<File> extractZipEntries(File zipFile, File destDir, String pattern) throws IOException {
        if (zipFile == null || destDir == null) return null;

        List<File> extracted = new ArrayList<File>();
        ZipFile zf = new ZipFile(zipFile);
        try {
            for (Enumeration entries = zf.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipEntryName = entry.getName();
                // With a null or empty pattern every entry is extracted. Otherwise the match is a
                // case-insensitive substring test on the normalized name, so pattern img also selects
                // a name containing IMG anywhere.
                if (RxDataUtils.isEmpty(pattern) || RxFileUtils.normalizeName(zipEntryName).toLowerCase().contains(pattern.toLowerCase())) {
                    String outPath = destDir + File.separator + zipEntryName;
                    final File file = new File(outPath);
                    // Names such as ../x resolve outside destDir. Extraction then stops with an
                    // exception instead of writing there, and entries written before it stay on disk.
                    if (!isInsideDir(destDir, file)) {
                        throw new IOException("Entry is outside of the target dir: " + zipEntryName);
                    }
                    // A null return below leaves the files already written on disk, and the caller
                    // gets no list of them.
                    extracted.add(file);
                    if (!entry.isDirectory()) {
                        if (!RxFileUtils.ensureParentDirs(file)) return null; // 确保父文件夹存在
                        BufferedInputStream bif = null;
                        BufferedOutputStream bos = null;
                        try {
                            bif = new BufferedInputStream(zf.getInputStream(entry));
                            bos = new BufferedOutputStream(new FileOutputStream(file));

                            int len = -1;
                            final int bufferSize = 1024;
                            byte[] buffer = new byte[bufferSize];
                            while ((len = bif.read(buffer)) != -1) {
                                bos.write(buffer, 0, len);
                            }
                        } finally {
                            RxFileUtils.closeQuietly(bif, bos);
                        }
                    } else {
                        if (!RxFileUtils.ensureDirectory(file)) return null; // 保证文件夹的存在
                    }
                }
            }
            return extracted;
        } finally {
            RxFileUtils.closeQuietly(zf);
        }
    }

    /**
     * Canonical paths resolve .. segments and symlinks before comparing. The prefix ends in a
     * separator so base /out does not accept /out2/x, and the base itself counts as inside.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * 列出压缩文件中的所有文件名称
     *
     * @param zipFile 压缩文件的路径
     * @return 文件列表
     * @throws IOException
     */
    public static List<String> listEntryNames(String zipFile) throws IOException {
        return listEntryNames(RxFileUtils.toFile(zipFile));
    }

    /**
     * 列出压缩文件中的所有文件名称
     *
     * @param zipFile 压缩文件的路径
     * @return 文件列表
     * @throws IOException
     */
    public static List<String> listEntryNames(File zipFile) throws IOException {
        // A null file gives null, but an archive with no entries gives an empty list.
        if (zipFile == null) return null;
        List<String> entryNames = new ArrayList<String>();

        ZipFile zf = new ZipFile(zipFile);
        try {
            Enumeration<?> entries = zf.entries();
            while (entries.hasMoreElements()) {
                entryNames.add(((ZipEntry) entries.nextElement()).getName());
            }
        } finally {
            RxFileUtils.closeQuietly(zf);
        }
        return entryNames;
    }

    /**
     * 列出压缩文件中的评论
     *
     * @param zipFile 压缩文件的路径
     * @return 评论列表
     * @throws IOException
     */
    public static List<String> listEntryComments(String zipFile) throws IOException {
        return listEntryComments(RxFileUtils.toFile(zipFile));
    }

    /**
     * 列出压缩文件中的评论
     *
     * @param zipFile 压缩文件的路径
     * @return 评论列表
     * @throws IOException
     */
    public static List<String> listEntryComments(File zipFile) throws IOException {
        if (zipFile == null) return null;
        List<String> comments = new ArrayList<String>();

        ZipFile zf = new ZipFile(zipFile);
        try {
            Enumeration<?> entries = zf.entries();
            while (entries.hasMoreElements()) {
                final ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                // getComment is null for entries without a comment, so the list can hold nulls and
                // follows the same entry order as listEntryNames.
                comments.add(zipEntry.getComment());
            }
        } finally {
            RxFileUtils.closeQuietly(zf);
        }
        return comments;
    }

    /**
     * 获取压缩文件的迭代器
     *
     * @param zipFile 压缩文件的路径
     * @return 压缩文件的迭代器
     * @throws IOException
     */
    public static Enumeration<?> openEntries(String zipFile) throws IOException {
        return openEntries(RxFileUtils.toFile(zipFile));
    }

    /**
     * 获取压缩文件的迭代器
     *
     * @param zipFile 压缩文件的路径
     * @return 压缩文件的迭代器
     * @throws IOException
     */
    @SuppressWarnings("resource")
    public static Enumeration<?> openEntries(File zipFile) throws IOException {
        // The ZipFile is left open because the returned enumeration reads from it. A null file
        // returns null.
        return zipFile == null ? null : new ZipFile(zipFile).entries();
    }
}
