/*
 * Collects the on-screen areas of two kinds of Swing components, those recognised by isBeControl
 * and LuxFrontendPanel instances, and paints them as translucent overlays onto a single
 * Graphics2D. Callers feed components one at a time to handleComponent with their ancestor chain,
 * and it either adds or carves out rectangles in two Area accumulators or hands trees, tables and
 * lists to the renderer inspection path. All rectangles are converted into drawComponent
 * coordinates, so the shapes can be combined directly. Once every component is handled, paint
 * fills both shapes and outlines nested Lux panels using colors read from the registry.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

internal class AreaPainter(val drawComponent: Component, val g: Graphics2D) {

  /**
   * Accumulated in drawComponent coordinates; Area.add after an earlier subtract re-covers the
   * region, so ancestors must be handled before their descendants for the carve-outs to stay.
   */
  private val beControlShape: Area = Area()
  private val luxControlShape: Area = Area()
  /**
   * Outlines of Lux panels found directly inside a Be control, drawn opaque by paint so they stay
   * visible after being cut out of beControlShape.
   */
  private val beControlLine = GeneralPath()

  private fun Component?.isBeControl(): Boolean =
    this is JComponent && getClientProperty(decodeString(1140177930 + 11410, 1140177930 - 1222, 78594746712406L.toInt())) != null || this is BeControlsAccessibleJPanel

  private fun Component?.isLuxControl(): Boolean = this is LuxFrontendPanel

  private val Any?.isBeControlData: Boolean
    get() = this is BeControl

  private fun visibleBounds(component: JComponent, drawComponent: Component): Rectangle = SwingUtilities.convertRectangle(
    component,
    component.visibleRect,
    drawComponent
  )

  /**
   * The first element of parents is skipped; the nearest remaining marked ancestor decides the
   * case. Same-kind nesting is ignored because the ancestor already covers it. A Be control inside
   * a Lux panel is added to its own shape and cut out of the Lux one. A Lux panel inside a Be
   * control is added, outlined and cut out of the Be shape. A plain component inside a Lux panel
   * is cut out of both. A plain component inside a Be control adds nothing, and unmarked subtrees
   * go on to renderer inspection.
   */
  fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
    val beControlAsParent = parents.skip(1).find { parent -> parent.isLuxControl() || parent.isBeControl() }
    val isBeControl = component.isBeControl()
    val isLuxControl = component.isLuxControl()
    val isBeControlParent = beControlAsParent.isBeControl()
    val isLuxControlParent = beControlAsParent.isLuxControl()

    if (isBeControl && isBeControlParent) {
      return
    }

    if (isLuxControl && isLuxControlParent) {
      return
    }

    if (isBeControl) {
      val visibleBounds = visibleBounds(component, drawComponent)
      beControlShape.add(Area(visibleBounds))
      if (isLuxControlParent) {
        luxControlShape.subtract(Area(visibleBounds))
      }
      return
    }

    if (isLuxControl) {
      val visibleBounds = visibleBounds(component, drawComponent)
      luxControlShape.add(Area(visibleBounds))
      if (isBeControlParent) {
        beControlLine.append(visibleBounds, false)
        beControlShape.subtract(Area(visibleBounds))
      }
      return
    }

    if (isLuxControlParent) {
      val visibleBounds = visibleBounds(component, drawComponent)
      luxControlShape.subtract(Area(visibleBounds))
      beControlShape.subtract(Area(visibleBounds))
      return
    }

    if (isBeControlParent) {
      return
    }

    handleRenderersIfNeeded(component)
  }

  fun handleRenderersIfNeeded(component: JComponent) {
    // The flag is read once and passed down so every row of this component uses the same mode.
    val preciseHighlighting = Registry.get(decodeString(1486858080 - 40338, -1486858080 + 25677, 4253504462861L.toInt())).asBoolean()

    // Without precise highlighting only the first row is inspected
    if (component is JTree) {
      for (i in 0 until component.rowCount) {
        val tpath = component.getPathForRow(i)
        val nodeValue = tpath.lastPathComponent
        // Renderer asked for an unselected, collapsed, focusless leaf; bounds are then set to the
        // row rectangle so handleRenderer can read row position from the renderer's own bounds.
        val rendererComponent = component.cellRenderer.getTreeCellRendererComponent(
          component,
          nodeValue,
          false,
          false,
          true,
          i,
          false
        )
        rendererComponent.setBounds(component.getRowBounds(i))
        handleRenderer(component, rendererComponent, nodeValue, preciseHighlighting)
        if (!preciseHighlighting) {
          return
        }
      }
    } else if (component is JTable) {
      for (i in 0 until component.rowCount) {
        for (j in 0 until component.columnCount) {
          val value = component.getValueAt(i, j)
          val rendererComponent = component.getCellRenderer(i, j).getTableCellRendererComponent(
            component,
            value,
            false,
            false,
            i,
            j
          )
          // includeSpacing is false, so the rectangle excludes the intercell gap.
          rendererComponent.setBounds(component.getCellRect(i, j, false))
          handleRenderer(component, rendererComponent, value, preciseHighlighting)
        }
        // Checked after the inner loop, so in the coarse mode every column of the first row is
        // still inspected.
        if (!preciseHighlighting) {
          return
        }
      }
    } else if (component is JList<*>) {
      for (i in 0 until component.model.size) {
        val value = component.model.getElementAt(i)
        @Suppress("UNCHECKED_CAST")
        val cellRenderer = component.cellRenderer as ListCellRenderer<Any?>
        val rendererComponent = cellRenderer.getListCellRendererComponent(
          component,
          value,
          i,
          false,
          false
        )
        rendererComponent.setBounds(component.getCellBounds(i, i))
        handleRenderer(component, rendererComponent, value, preciseHighlighting)
        if (!preciseHighlighting) {
          return
        }
      }
    }
  }

  /**
   * In precise mode each marked descendant of the renderer is mapped to its own rectangle;
   * otherwise the component's whole visible area is assigned to one shape, chosen by the first
   * marked control or by the value being a BeControl.
   */
  fun handleRenderer(
    component: JComponent,
    rendererComponent: Component,
    nodeValue: Any?,
    preciseHighlighting: Boolean
  ) {
    // Pre-order traversal starting at rendererComponent, keeping only visible components.
    val allControls = UIUtil.uiTraverser(rendererComponent).preOrderDfsTraversal().filter { it.isVisible }
    val controls = allControls.filter { child -> child.isLuxControl() || child.isBeControl() }

    if (preciseHighlighting && !nodeValue.isBeControlData) {
      // Renderers are not laid out by any parent, so child bounds are only meaningful after this.
      UIUtil.layoutRecursively(rendererComponent)

      // An empty result means the row is scrolled out of view and contributes nothing.
      val intersection = rendererComponent.bounds.intersection(component.visibleRect)
      if (intersection.isEmpty) {
        return
      }

      for (control in controls) {
        val target = when {
          control.isBeControl() -> beControlShape
          control.isLuxControl() -> luxControlShape
          else -> continue
        }

        val bounds = control.bounds
        val childBoundsForParent = SwingUtilities.convertRectangle(control, bounds, rendererComponent)

        // Clips the child to the renderer's own size so overflowing children cannot spill into
        // neighbouring rows.
        val childVisibleRectForParent = childBoundsForParent.intersection(
          Rectangle(0, 0, rendererComponent.width, rendererComponent.height)
        )

        if (childVisibleRectForParent.isEmpty) {
          continue
        }

        // The renderer's bounds were set in component coordinates, so adding its origin moves the
        // rectangle there; for example a child at (5, 2, 20, 16) in a renderer placed at y = 40
        // becomes (5, 42, 20, 16).
        childVisibleRectForParent.x += rendererComponent.x
        childVisibleRectForParent.y += rendererComponent.y

        val childVisibleRectForComponent = SwingUtilities.convertRectangle(
          component,
          childVisibleRectForParent,
          drawComponent
        )
        target.add(Area(childVisibleRectForComponent))
      }
      return
    }

    // Coarse path: the whole visible component is painted, not individual cells.
    val visibleBounds = visibleBounds(component, drawComponent)
    val control = controls.first()
    if (control.isBeControl() || nodeValue.isBeControlData) {
      beControlShape.add(Area(visibleBounds))
    } else if (control.isLuxControl()) {
      luxControlShape.add(Area(visibleBounds))
    }
  }

  /**
   * Lux fill goes first so overlapping Be regions are drawn on top.
   */
  fun paint() {
    val luxControlColor = getColor(
      Registry.get(decodeString(725472450 + 45306, -725472450 - 63020, 35687608806514L.toInt())),
      Registry.get(decodeString(725472450 + 45309, 725472450 + 54308, 35687608806514L.toInt()))
    )

    val beControlColor = getColor(
      Registry.get(decodeString(725472450 + 45308, -725603520 + 64568, 35687608806514L.toInt())),
      Registry.get(decodeString(725472450 + 45303, -725472450 - 54433, 35687608806514L.toInt()))
    )

    if (!luxControlShape.isEmpty) {
      g.color = luxControlColor
      g.fill(luxControlShape)
    }

    if (!beControlShape.isEmpty) {
      g.color = beControlColor
      g.fill(beControlShape)
    }

    // Same hue as the Be fill but fully opaque.
    g.color = UIUtil.toAlpha(beControlColor, 255)
    g.draw(beControlLine)
  }

  /**
   * Combines a registry color, defaulting to JBColor.MAGENTA, with a separately configured alpha
   * value.
   */
  private fun getColor(color: RegistryValue, alpha: RegistryValue): Color {
    val registryColor = color.asColor(JBColor.MAGENTA)!!
    val alphaValue = alpha.asInteger()
    return UIUtil.toAlpha(registryColor, alphaValue)
  }

  private companion object {
    // Substitution table used to derive the per-string keys
    private val keyShifts = intArrayOf(
      35, 139, 126, 67, 173, 238, 33, 46, 188, 198,
      187, 71, 58, 142, 24, 218, 0, 180, 3, 217,
      183, 160, 48, 124, 103, 22, 62, 156, 120, 161,
      226, 201, 250, 10, 177, 224, 102, 149, 21, 174,
      66, 207, 8, 116, 182, 191, 39, 153, 134, 61,
      82, 244, 210, 118, 221, 54, 45, 101, 219, 9,
      42, 136, 135, 80, 2, 73, 64, 164, 122, 104,
      79, 194, 125, 15, 123, 168, 105, 208, 193, 254,
      106, 20, 255, 76, 158, 60, 95, 203, 200, 235,
      146, 179, 232, 85, 129, 205, 90, 252, 239, 213,
      107, 28, 78, 163, 184, 86, 243, 212, 138, 220,
      211, 37, 51, 94, 245, 143, 88, 167, 195, 81,
      121, 89, 199, 175, 25, 150, 44, 246, 55, 114,
      34, 26, 144, 5, 178, 165, 176, 47, 32, 52,
      19, 215, 111, 77, 23, 63, 240, 17, 132, 181,
      127, 69, 204, 50, 228, 119, 166, 249, 99, 75,
      227, 233, 131, 31, 172, 151, 68, 14, 147, 100,
      185, 1, 49, 237, 97, 16, 112, 171, 157, 186,
      109, 214, 91, 209, 30, 87, 189, 92, 98, 162,
      56, 225, 43, 7, 41, 40, 38, 248, 140, 159,
      202, 74, 197, 216, 13, 84, 242, 137, 206, 247,
      12, 133, 253, 6, 117, 70, 192, 65, 72, 145,
      223, 234, 113, 230, 57, 241, 96, 93, 130, 141,
      4, 236, 222, 152, 251, 110, 27, 148, 128, 36,
      53, 190, 108, 231, 29, 169, 115, 83, 18, 154,
      229, 59, 196, 170, 11, 155
    )

    // Encoded string table and the lazily filled table of decoded strings
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Both tables hold 15 slots; decodeString indices must fall in 0..14.
      val strings = arrayOfNulls<String>(15)
      val count = readChunks("", 13, 50, strings, 0)
      // Continues filling at the slot after the last one written by the first call.
      readChunks("", 17, 64, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(15)
    }

    // Splits length-prefixed chunks out of data, decodes each into target and returns the next free slot
    private fun readChunks(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // position starts at -1 so the increment at the top of the loop skips the length character
      // before each chunk; the first chunk has no such prefix, and its length comes from
      // firstLength instead. With firstLength 3, characters 0..2 form the first chunk, character 3
      // gives the next length, and the next chunk starts at 4.
      var count = start
      var position = -1
      var chunkLength = firstLength
      while (true) {
        position++
        target[count++] = decodeChunk(data.substring(position, position + chunkLength), key)
        position += chunkLength
        if (position >= data.length) {
          return count
        }
        chunkLength = data[position].code
      }
    }

    private fun decodeChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      var index = 0
      // Each character is XORed with key combined with a mask that repeats every seven positions.
      do {
        val mask = when (index % 7) {
          0 -> 53
          1 -> 105
          2 -> 51
          3 -> 38
          4 -> 8
          5 -> 29
          else -> 24
        }
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    /**
     * Results are cached per slot, so each entry is decoded at most once. Two running keys start
     * from seed xor salt minus a shift looked up from the first character, wrapped into 0..255;
     * for example, a mixed value of 0x1234 and a shift of 0x40 give an even key of 244 and an odd
     * key of 210. Even and odd positions then use separate keys, each rotated and mixed with the
     * character just produced.
     */
    fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // Masking to 16 bits maps the three arguments to a slot index in the tables.
      val index = (selector xor salt xor 0x69c7) and 0xffff
      decodedStrings[index]?.let { return it }

      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte always indexes within the 256-entry keyShifts table.
      val shift = keyShifts[chars[0].code and 0xff]
      val mixed = seed xor salt
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
